/*
 * Shows an activity poster filled with shop, activity and amount texts taken from its arguments,
 * plus save and cancel buttons. initViews looks up the views and fills the texts.
 * bindClickListeners, which BaseDialogFragment.onViewCreated calls after initViews, attaches the
 * handlers to those views. Saving draws posterView into a bitmap and hands it to the
 * MediaStoreService found through ServiceLocator, with DCIM subfolder and JPEG options;
 * PosterSaveCallback reports the result by toast and log.
 */
package com.elsazo.omp.modules.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.base.service.common.MediaStoreService
import com.elsazo.omp.base.service.common.impl.MediaStoreServiceImpl
import com.elsazo.omp.base.utils.ViewCaptureUtils
import com.elsazo.service.ServiceLocator
import java.io.File

class PosterDialog: BottomDialog() {
    companion object {
        const val SHOP_KEY = "arg_shop"
        const val ACTIVITY_KEY = "arg_activity"
        const val AMOUNT_KEY = "arg_amount"
        private const val TAG = "PosterDialog"

        fun newInstance(shop: String?, activity: String?, amount: String?): PosterDialog =
            PosterDialog().apply {
                arguments = Bundle().apply {
                    putString(SHOP_KEY, shop)
                    putString(ACTIVITY_KEY, activity)
                    putString(AMOUNT_KEY, amount)
                }
            }
    }

    /**
     * Filled in initViews; if an id is missing from the layout the field stays null and the ?.
     * calls skip it.
     */
    private var shopText: TextView? = null
    private var activityText: TextView? = null
    private var amountText: TextView? = null
    private var saveToPhotoView: View? = null
    private var posterView: View? = null
    private var cancelView: View? = null

    /**
     * Layout that the inherited createView inflates; it must contain the ids looked up in
     * initViews.
     */
    override fun getLayoutResId(): Int {
        return R.layout.dialog_activity_poster
    }
    private fun onSaveClick(view: View) {
        savePoster()
    }
    private fun onCancelClick(view: View) {
        dismiss()
    }
    override fun bindClickListeners(view: View) {
        super.bindClickListeners(view)
        // The views are already found here, since initViews runs before bindClickListeners.
        saveToPhotoView?.setOnClickListener(this::onSaveClick)
        cancelView?.setOnClickListener(this::onCancelClick)
    }

    override fun initViews(view: View) {
        super.initViews(view)
        
        // 初始化所有控件
        shopText = view.findViewById(R.id.shopView)
        activityText = view.findViewById(R.id.activityView)
        amountText = view.findViewById(R.id.amountView)
        saveToPhotoView = view.findViewById(R.id.saveToPhotoView)
        posterView = view.findViewById(R.id.posterView)
        cancelView = view.findViewById(R.id.cancelView)
        
        // 设置数据
        arguments?.let { it ->
            // 设置店铺信息
            shopText?.text = "${it.getString(SHOP_KEY).nonBlankOrDefault()}店"
            
            // 设置活动信息
            activityText?.text = it.getString(ACTIVITY_KEY).nonBlankOrDefault()
            
            // 设置费用信息
            amountText?.text = it.getString(AMOUNT_KEY).nonBlankOrDefault()
        }
    }
    fun saveViewAsImage(view: View) {
        // Captures the view at its current laid-out width and height.
        val bitmap = ViewCaptureUtils.createBitmapFromView(view, view.width, view.height)
        // If no bitmap can be made, the user sees an error toast and nothing is handed to the
        // service.
        if (bitmap == null) {
            LogFacade.info(TAG, "生成Bitmap失败")
            ToastUtils.showToast("保存图片异常")
            return
        }
        val mediaStoreService = ServiceLocator.getService(MediaStoreService::class.java)
        val options = MediaStoreServiceImpl.SaveOptions().apply {
            // 存放到相册下的子目录（可按需修改）
            relativePath = "${Environment.DIRECTORY_DCIM}/mxbc"
            // The millisecond timestamp gives each save a new file name, so earlier posters are
            // not overwritten.
            fileName = "${System.currentTimeMillis()}.jpg"
            format = Bitmap.CompressFormat.JPEG
            // 100 is the highest JPEG quality, so the saved poster is compressed as little as
            // possible.
            quality = 100
        }
        // The result comes back asynchronously through the callback: onSaved with the file or
        // null, or onDenied.
        mediaStoreService.saveBitmapToGalleryWithPermission(
            bitmap,
            options,
            PosterSaveCallback()
        )
    }
    /**
     * 生成海报并保存
     */
    fun savePoster() {
        posterView?.let { saveViewAsImage(it) }  // 截图整个海报区域
    }
    /**
     * A nested class rather than an inner one, so it holds no reference to the dialog and only
     * toasts and logs, even after the dialog has closed.
     */
    class PosterSaveCallback :  MediaStoreServiceImpl.SaveCallback{
        override fun onSaved(file: File?) {
            // A null file means the save did not produce an image.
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
