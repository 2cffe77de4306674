/*
 * Saves images from a WebView long press to the gallery when the pressed element is a PNG or JPEG
 * data URL. The Base64 payload is decoded into a Bitmap and passed to the MediaStoreService that
 * the ServiceLocator supplies. The file is written as a timestamp-named JPEG under DCIM. The
 * service then reports the outcome through ImageSaveCallback, which shows a toast and writes a log
 * line for success, for a missing file, or for denied storage permission.
 */
package com.elsazo.omp.webview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.util.Base64
import android.view.View
import android.webkit.WebView
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.mxbase.utils.VibrationUtils
import com.elsazo.omp.base.BaseActivity
import com.elsazo.omp.base.service.common.MediaStoreService
import com.elsazo.omp.base.service.common.impl.MediaStoreServiceImpl
import com.elsazo.service.ServiceLocator
import java.io.File

class WebViewLongClickListener(private val webView: WebView) : View.OnLongClickListener {
    
    companion object {
        const val TAG = "WebViewLongClickListener"
    }
    
    override fun onLongClick(v: View): Boolean {
        // Outside a BaseActivity the press is not consumed, so the view's default long-press
        // handling still runs.
        if (v.context !is BaseActivity) return false
        val result = webView.hitTestResult
        when (result.type) {
            WebView.HitTestResult.IMAGE_TYPE -> {
                result.extra?.let { imgUrl ->
                    LogFacade.info(TAG, "长按图片字符串大小：${imgUrl.length}")
                    when {
                        imgUrl.startsWith("data:image/png") || 
                        imgUrl.startsWith("data:image/jpeg") -> {
                            saveBase64Image(imgUrl)
                            // The vibration follows every PNG or JPEG data-URL match, even when
                            // decoding then fails and only a failure toast appears.
                            VibrationUtils.vibrate(v.context, 30)
                        }
                    }
                }
                // Any image hit consumes the press, including ordinary image URLs and a null
                // extra, which are otherwise ignored.
                return true
            }
        }
        return false
    }
    
    fun saveBase64Image(base64Data: String) {
        val bitmap = decodeBase64Bitmap(base64Data)
        bitmap?.let {
            saveBitmapToGallery(it)
        } ?: ToastUtils.showToast("图片解析失败")
    }
    
    fun decodeBase64Bitmap(base64Data: String): Bitmap? {
        return try {
            // 移除Base64前缀（如：data:image/png;base64,）
            val base64String = base64Data.substring(base64Data.indexOf(",") + 1)
            // With no comma, indexOf gives -1 and the whole string is decoded; malformed Base64
            // throws and is caught below.
            val decodedBytes = Base64.decode(base64String, Base64.DEFAULT)
            // decodeByteArray returns null for bytes that are not a decodable image, which
            // saveBase64Image turns into the failure toast.
            BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        } catch (e: Exception) {
            LogFacade.errorWithThrowable(TAG, "解析Base64图片失败", e)
            null
        }
    }

    fun saveBitmapToGallery(bitmap: Bitmap) {
        // 配置保存参数
        val saveOptions = MediaStoreServiceImpl.SaveOptions().apply {
            relativePath = "${Environment.DIRECTORY_DCIM}/mxbc"  // 保存路径
            fileName = "${System.currentTimeMillis()}.jpg"      // 文件名
            format = Bitmap.CompressFormat.JPEG                  // 图片格式
            quality = 100                                        // 图片质量
        }

        val mediaStoreService = ServiceLocator.getService(MediaStoreService::class.java)
        // When no MediaStoreService is registered, nothing is saved and no toast is shown.
        mediaStoreService?.saveBitmapToGalleryWithPermission(bitmap, saveOptions, ImageSaveCallback())
    }

    class ImageSaveCallback: MediaStoreServiceImpl.SaveCallback {

        /**
         * A null file means the service finished without producing a saved file.
         */
        override fun onSaved(file: File?) {
            if (file != null) {
                ToastUtils.showToast("保存成功")
                LogFacade.info(TAG, "保存成功：${file.absolutePath}")
            } else {
                ToastUtils.showToast("保存失败")
                LogFacade.info(TAG, "保存失败")
            }
        }

        override fun onDenied() {
            ToastUtils.showToast("保存失败，请打开存储权限")
            LogFacade.info(TAG, "保存失败，请打开存储权限")
        }
    }
}
