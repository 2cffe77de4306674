/*
 * Stateless helpers for camera capture, media duration, time text, the app settings screen and
 * colour brightness. A capture target is either a temp JPEG file from createCameraTempImageFile or
 * a new MediaStore row from createImageUri. getDuration and format work as a pair, turning a media
 * file's milliseconds into clock text. cameraIsCanUse, createCameraTempImageFile and getDuration
 * catch their failures and return false, null or 0.
 */
package com.elsazo.photos.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.format.DateUtils
import java.io.File
import java.io.IOException

@SuppressLint("ObsoleteSdkInt")
object CommonUtils {

    /**
     * True only when a camera id exists and reading the first id's characteristics does not throw;
     * other cameras are not checked.
     */
    fun cameraIsCanUse(context: Context): Boolean {
        val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            val camearaIds = cameraManager.cameraIdList
            if(camearaIds.isNotEmpty()){
                cameraManager.getCameraCharacteristics(camearaIds[0])
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun createCameraTempImageFile(context: Context): File? {
        var storageDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        )
        if (storageDir == null) {
            storageDir = File(
                Environment.getExternalStorageDirectory(),
                File.separator.toString() + "DCIM" + File.separator.toString() + "Camera" + File.separator.toString()
            )
        }
        // The fallback chain runs only when the chosen directory neither exists nor can be
        // created: app external files dir, then internal filesDir, then a fixed
        // /data/data/<package>/cache path.
        if (!storageDir.isDirectory) {
            if (!storageDir.mkdirs()) {
                //缓存放到存储卡
                storageDir = context.getExternalFilesDir(null)
                if (storageDir == null || !storageDir.exists()) {
                    // 缓存放到内存
                    storageDir = context.filesDir
                    if (storageDir == null || !storageDir.exists()) { //缓存放到内存
                        storageDir = context.filesDir
                        if (storageDir == null || !storageDir.exists()) { //缓存放到内存
                            storageDir = File(
                                File.separator.toString() + "data" + File.separator
                                    .toString() + "data" + File.separator.toString()
                                        + context.packageName + File.separator.toString() + "cache" + File.separator.toString()
                            )
                            if (!storageDir.exists()) {
                                storageDir.mkdirs()
                            }
                        }
                    }
                }
            }
        }
        try {
            // createTempFile puts a unique part between "IMG" and ".jpg", so repeated calls do not
            // overwrite each other; an IOException gives null.
            var tmpFile = File.createTempFile("IMG", ".jpg", storageDir)
            return tmpFile
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    fun createImageUri(context: Context): Uri? {
        // The display name is the current time in milliseconds. RELATIVE_PATH is set only from
        // Android Q, where that column exists. A null insert result is returned as is.
        return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis().toString())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG")
        })
    }

    fun format(duration: Long): String? {
        @SuppressLint("ConstantLocale") var seconds = duration
        // Truncates to whole seconds and raises 0 to 1: 500 ms gives "00:01", and 65999 ms gives
        // 65 s and "01:05".
        seconds /= 1000
        if (seconds == 0L) {
            seconds++
        }
        return DateUtils.formatElapsedTime(seconds)
    }

    fun getDuration(path: String?): Long {
        var retriever: MediaMetadataRetriever? = null
        return try {
            retriever = MediaMetadataRetriever()
            retriever.setDataSource(path)
            val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // A missing duration makes !! throw, which the catch turns into 0, as it does a bad
            // path; release runs in every case.
            time!!.toLong()
        } catch (ex: Exception) {
            0
        } finally {
            retriever?.release()
        }
    }

    /**
     * 去掉 url 里面正斜杠（/）的字符串，没有，返回""
     * @param content
     */
    fun getLastPathSegment(content : String?) : String {
        var path = ""
        if (!content.isNullOrEmpty()) {
            // Trailing empty parts are dropped, so "a/b/" gives "b", "name" gives "name", and "/"
            // leaves no parts and gives "".
            val pathArray = content.split("/".toRegex()).dropLastWhile { it.isEmpty() }
            path = if (pathArray.isNotEmpty()) {
                pathArray.last()
            } else {
                ""
            }
        }
        return path
    }

    /**
     * 启动应用的设置
     */
    fun startMyApplicationDetailsForResult(
        cxt: Activity,
        packageName: String
    ) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.parse("package:$packageName")
        intent.data = uri
        // The settings screen's result comes back to cxt's onActivityResult with request code 14.
        cxt.startActivityForResult(intent, 14)
    }

    /**
     * 判断颜色是不是白色
     */
    fun isWhiteColor(color: Int): Boolean {
        val grey = toGrey(color)
        // Threshold on the 0 to 255 grey scale: 0xFFEEEEEE gives 238 and counts as white, while
        // 0xFFC8C8C8 gives 200 and does not.
        return grey > 200
    }

    /**
     * 将color 转换成灰度值
     */
    fun toGrey(rgb: Int): Int {
        val blue = rgb and 0x000000FF
        val green = (rgb and 0x0000FF00) shr 8
        val red = (rgb and 0x00FF0000) shr 16
        // Weights 38, 75 and 15 sum to 128, so shr 7 divides by 128 and a pure grey maps to
        // itself; alpha is masked off above.
        return (red * 38 + green * 75 + blue * 15) shr 7
    }
}
