/*
 * Provides a fluent entry point that writes every option straight into the shared
 * PhotosSelectorConfig object, then opens PhotosActivity. create resets Results and the config, so
 * each chain starts from defaults. Each setter's require check throws IllegalArgumentException at
 * once. start first runs applySettings, which validates the combined config (throwing
 * IllegalStateException) and derives showGif and showVideo from filterTypes and isOnlyVideo, then
 * launches from whichever host reference is still alive. Because the state is global, two builders
 * used together share settings, and a later create wipes the earlier builder's choices.
 */
package com.elsazo.photos.builder

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.elsazo.photos.album.entity.Photo
import com.elsazo.photos.callback.PhotoPreviewHandler
import com.elsazo.photos.callback.SelectCallback
import com.elsazo.photos.config.PhotosConfigManager
import com.elsazo.photos.config.PhotosSelectorConfig
import com.elsazo.photos.result.Results
import com.elsazo.photos.ui.PhotosActivity
import com.elsazo.photos.ui.result.HolderFragment

import java.lang.ref.WeakReference

/**
 * Hosts are held weakly so the builder does not keep them alive. Each create sets exactly one of
 * the two references.
 */
class AlbumBuilder private constructor(
    private val activityRef: WeakReference<Activity>?,
    private val fragmentRef: WeakReference<Fragment>?
) {

    companion object {

        /**
         * Runs at the start of both create overloads, so settings made before create are lost.
         */
        private fun clear() {
            Results.clear()
            PhotosSelectorConfig.clear()
        }

        @JvmStatic
        fun create(activity: Activity): AlbumBuilder {
            clear()
            return AlbumBuilder(WeakReference(activity), null)
        }

        @JvmStatic
        fun create(fragment: Fragment): AlbumBuilder {
            clear()
            return AlbumBuilder(null, WeakReference(fragment))
        }
    }

    private fun applySettings() {
        validateConfiguration()
        // This step only turns flags on. Example: onlyVideo().onlyPhotos() leaves "video" in
        // filterTypes, so showVideo becomes true again here.
        if (PhotosSelectorConfig.filterTypes.isNotEmpty()) {
            if (PhotosSelectorConfig.filterTypes.contains("gif")) {
                PhotosSelectorConfig.showGif = true
            }
            if (PhotosSelectorConfig.filterTypes.contains("video")) {
                PhotosSelectorConfig.showVideo = true
            }
        }
        // Runs last, so isOnlyVideo overrides both the filterTypes step above and any setVideo or
        // setGif call.
        if (PhotosSelectorConfig.isOnlyVideo){
            PhotosSelectorConfig.showGif = false
            PhotosSelectorConfig.showVideo = true
        }
    }
    
    /**
     * 验证配置参数
     * 在应用设置前验证所有配置参数的有效性
     */
    private fun validateConfiguration() {
        // 验证配置管理器是否已配置
        PhotosConfigManager.isConfigured()
        
        // 验证最大选择数量
        if (PhotosSelectorConfig.count <= 0) {
            // In complex mode count holds the sum that complexSelector stored, so this checks that
            // sum.
            throw IllegalStateException("Count must be > 0, got: ${PhotosSelectorConfig.count}")
        }
        
        // 验证复合选择器参数
        if (PhotosSelectorConfig.complexSelector) {
            if (PhotosSelectorConfig.complexVideoCount < 0 || PhotosSelectorConfig.complexPhotoCount < 0) {
                throw IllegalStateException("Complex selector counts must be >= 0")
            }
            // The video and photo counts are summed. Example: 0 and 0 fails here, while 0 and 3
            // passes.
            if (PhotosSelectorConfig.complexVideoCount + PhotosSelectorConfig.complexPhotoCount <= 0) {
                throw IllegalStateException("Complex selector total count must be > 0")
            }
            if (PhotosSelectorConfig.complexSingleType) {
                val hasVideo = PhotosSelectorConfig.complexVideoCount > 0
                val hasPhoto = PhotosSelectorConfig.complexPhotoCount > 0
                if (!hasVideo && !hasPhoto) {
                    throw IllegalStateException("Complex single type mode requires at least one type with count > 0")
                }
            }
        }
        
        // 验证视频时间范围
        if (PhotosSelectorConfig.videoMinSecond < 0) {
            throw IllegalStateException("Video min second must be >= 0, got: ${PhotosSelectorConfig.videoMinSecond}")
        }
        // Both values are compared in milliseconds, because the setters multiply seconds by 1000.
        // If setVideoMinSecond raises the minimum to or above an unchanged maximum, start throws
        // here.
        if (PhotosSelectorConfig.videoMaxSecond <= PhotosSelectorConfig.videoMinSecond) {
            throw IllegalStateException("Video max second must be > min second")
        }
        
        // 验证文件大小限制
        if (PhotosSelectorConfig.minSize <= 0) {
            throw IllegalStateException("Min size must be > 0, got: ${PhotosSelectorConfig.minSize}")
        }
        if (PhotosSelectorConfig.videoMaxSize <= 0) {
            throw IllegalStateException("Video max size must be > 0, got: ${PhotosSelectorConfig.videoMaxSize}")
        }
        
        // 验证最小尺寸限制
        if (PhotosSelectorConfig.minWidth <= 0 || PhotosSelectorConfig.minHeight <= 0) {
            throw IllegalStateException("Min width and height must be > 0")
        }
    }

    /**
     * The Activity is tried before the Fragment. If both references have been cleared, this throws
     * after the config has already been updated.
     */
    fun start(requestCode: Int) {
        applySettings()
        val activity = activityRef?.get()
        val fragment = fragmentRef?.get()
        when {
            activity != null -> {
                PhotosActivity.start(
                    activity = activity,
                    requestCode = requestCode
                )
            }

            fragment != null -> {
                PhotosActivity.start(
                    fragment = fragment,
                    requestCode = requestCode
                )
            }

            else -> throw IllegalStateException("Activity or Fragment reference is lost")
        }
    }

    fun start(callback: SelectCallback) {
        applySettings()
        val activity = activityRef?.get()
        val fragment = fragmentRef?.get()

        when {
            // Callback mode goes through HolderFragment, which needs a FragmentActivity or a
            // Fragment. A plain Activity reaches the exception branch below.
            activity is FragmentActivity -> {
                HolderFragment.get(activity).startPhotos(callback)
            }

            fragment != null -> {
                HolderFragment.get(fragment).startPhotos(callback)
            }

            activity != null -> {
                throw IllegalStateException("Activity must be FragmentActivity for callback mode, got: ${activity.javaClass}")
            }

            else -> throw IllegalStateException("Activity or Fragment reference is lost")
        }
    }

    /**
     * 设置最小文件大小
     * @param minSize 最小文件大小，单位：字节
     * @return 当前构造器
     */
    fun setMinFileSize(minSize: Long) = apply {
        require(minSize > 0) { "Min file size must be greater than 0, got: $minSize" }
        PhotosSelectorConfig.minSize = minSize
    }

    /**
     * Sets count to 1, which complex mode ignores. extra is passed to setHideSingleCount.
     */
    fun singleSelect(extra: Boolean = true) = setCount(1).setHideSingleCount(extra)

    /**
     * 设置最大可选择数量
     * @param maxCount 最大可选择数量
     * @return 当前构造器
     */
    fun setCount(maxCount: Int) = apply {
        require(maxCount > 0) { "Max count must be greater than 0, got: $maxCount" }
        // In complex mode count must stay equal to the video and photo total, so the new value is
        // dropped without error. Calling setCount before complexSelector has no lasting effect
        // either, because complexSelector overwrites count.
        if (PhotosSelectorConfig.complexSelector) {
            return@apply
        }
        PhotosSelectorConfig.count = maxCount
    }

    fun setHideSingleCount(hideSingleCount: Boolean) = apply {
        PhotosSelectorConfig.hideSingleCount = hideSingleCount
    }

    fun setComplexSingleType(singleType: Boolean) = apply {
        PhotosSelectorConfig.complexSingleType = singleType
    }

    fun setMinSize(width: Int, height: Int) = apply {
        require(width > 0) { "Min width must be greater than 0, got: $width" }
        require(height > 0) { "Min height must be greater than 0, got: $height" }
        PhotosSelectorConfig.minWidth = width
        PhotosSelectorConfig.minHeight = height
    }

    /**
     * 设置最小宽度
     * @param width 最小宽度
     * @return 当前构造器
     */
    fun setMinWidth(width: Int) = apply {
        require(width > 0) { "Min width must be greater than 0, got: $width" }
        PhotosSelectorConfig.minWidth = width
    }

    /**
     * 设置最小高度
     * @param height 最小高度
     * @return 当前构造器
     */
    fun setMinHeight(height: Int) = apply {
        require(height > 0) { "Min height must be greater than 0, got: $height" }
        PhotosSelectorConfig.minHeight = height
    }

    /**
     * 设置视频最小时长
     * @param minSecond 最小时长，单位：秒
     * @return 当前构造器
     */
    fun setVideoMinSecond(minSecond: Long) = apply {
        require(minSecond >= 0) { "Video min second must be >= 0, got: $minSecond" }
        // Seconds are stored as milliseconds. Example: 5 becomes 5000.
        PhotosSelectorConfig.videoMinSecond = minSecond * 1000
    }

    /**
     * 设置视频最大时长
     * @param maxSecond 最大时长，单位：秒
     * @return 当前构造器
     */
    fun setVideoMaxSecond(maxSecond: Long) = apply {
        require(maxSecond > 0) { "Video max second must be > 0, got: $maxSecond" }
        PhotosSelectorConfig.videoMaxSecond = maxSecond * 1000
    }

    /**
     * 设置视频文件最大大小
     * @param maxSize 最大文件大小，单位：字节
     * @return 当前构造器
     */
    fun setVideoMaxSize(maxSize: Long) = apply {
        require(maxSize > 0) { "Max file size must be greater than 0, got: $maxSize" }
        // setFileSizeRange also writes videoMaxSize, so whichever call comes last sets the value.
        PhotosSelectorConfig.videoMaxSize = maxSize
    }

    /**
     * 设置文件大小范围
     * @param minSize 最小文件大小，单位：字节
     * @param maxSize 最大文件大小，单位：字节
     * @return 当前构造器
     */
    fun setFileSizeRange(minSize: Long, maxSize: Long) = apply {
        require(minSize > 0) { "Min size must be > 0, got: $minSize" }
        require(maxSize > minSize) { "Max size must be > min size, got: max=$maxSize, min=$minSize" }
        PhotosSelectorConfig.minSize = minSize
        // The upper bound goes into videoMaxSize, the same field that setVideoMaxSize writes.
        PhotosSelectorConfig.videoMaxSize = maxSize
    }

    /**
     * 设置视频时长范围
     * @param minSecond 最小时长，单位：秒
     * @param maxSecond 最大时长，单位：秒
     * @return 当前构造器
     */
    fun setVideoTimeRange(minSecond: Long, maxSecond: Long) = apply {
        require(minSecond >= 0) { "Min seconds must be >= 0, got: $minSecond" }
        require(maxSecond > minSecond) { "Max seconds must be > min seconds, got: max=$maxSecond, min=$minSecond" }
        // Example: (3, 60) stores 3000 and 60000, which passes the max > min check in
        // validateConfiguration.
        PhotosSelectorConfig.videoMinSecond = minSecond * 1000
        PhotosSelectorConfig.videoMaxSecond = maxSecond * 1000
    }

    /**
     * 设置是否使用宽度作为尺寸判断标准
     * @param useWidth true使用宽度，false使用高度
     * @return 当前构造器
     */
    fun setUseWidth(useWidth: Boolean) = apply {
        PhotosSelectorConfig.useWidth = useWidth
    }

    /**
     * 设置复合选择器模式
     * 
     * 用于同时支持视频和图片选择，需要分别指定视频和照片的数量限制
     * 此模式下会自动启用视频功能
     * 
     * @param videoCount 最大可选视频数量，必须大于0
     * @param photoCount 最大可选照片数量，必须大于0
     * @param singleType 是否仅允许同时选择其中一个类型（视频或照片），默认为true
     * @return 当前构造器
     */
    fun complexSelector(videoCount: Int, photoCount: Int, singleType: Boolean = true) = apply {
        require(videoCount > 0) { "Video count must be > 0, got:$videoCount" }
        require(photoCount > 0) { "Photo count must be > 0, got:$photoCount" }
        // Example: videoCount 2 and photoCount 9 give count 11.
        val total = videoCount + photoCount
        require(total > 0) { "Total count must be > 0" }
        PhotosSelectorConfig.complexSelector = true
        PhotosSelectorConfig.complexVideoCount = videoCount
        PhotosSelectorConfig.complexPhotoCount = photoCount
        PhotosSelectorConfig.count = total
        // showVideo is forced on, but a later setVideo(false) or onlyPhotos turns it off again
        // unless filterTypes or isOnlyVideo restores it in applySettings.
        PhotosSelectorConfig.showVideo = true
        PhotosSelectorConfig.complexSingleType = singleType
    }

    // ==================== 快捷方法 ====================

    /**
     * 仅图片模式
     * 只显示图片，不显示视频和GIF
     * @return 当前构造器
     */
    fun onlyPhotos() = apply {
        // filterTypes is not cleared, so an earlier onlyVideo still turns video back on in
        // applySettings.
        PhotosSelectorConfig.showVideo = false
        PhotosSelectorConfig.showGif = false
    }

    /**
     * 仅视频模式
     * 只显示视频，不显示图片
     * @return 当前构造器
     */
    fun onlyVideo() = apply {
        // Only filterTypes is set; applySettings then turns showVideo on. isOnlyVideo and showGif
        // are not changed here.
        PhotosSelectorConfig.filterTypes = listOf("video")
    }

    /**
     * 图片和视频模式
     * 显示图片和视频，不显示GIF
     * @return 当前构造器
     */
    fun photosAndVideos() = apply {
        // Has the same effect as allMediaTypes.
        PhotosSelectorConfig.showVideo = true
        PhotosSelectorConfig.showGif = false
    }

    /**
     * 全媒体模式
     * 显示图片和视频，不显示GIF
     * @return 当前构造器
     */
    fun allMediaTypes() = apply {
        PhotosSelectorConfig.showVideo = true
        PhotosSelectorConfig.showGif = false
    }

    /**
     * 自定义媒体类型配置
     * 精确控制是否显示视频和GIF
     * @param showVideo 是否显示视频
     * @param showGif 是否显示GIF
     * @return 当前构造器
     */
    fun setMediaTypes(showVideo: Boolean, showGif: Boolean) = apply {
        // applySettings may still turn either flag on later, from filterTypes or isOnlyVideo.
        PhotosSelectorConfig.showVideo = showVideo
        PhotosSelectorConfig.showGif = showGif
    }

    /**
     * 设置是否显示视频
     * 
     * @param show true显示视频，false隐藏视频
     * @return 当前构造器
     */
    fun setVideo(show: Boolean) = apply { 
        PhotosSelectorConfig.showVideo = show 
    }

    /**
     * 设置是否显示GIF
     * 
     * @param show true显示GIF，false隐藏GIF
     * @return 当前构造器
     */
    fun setGif(show: Boolean) = apply { 
        PhotosSelectorConfig.showGif = show 
    }

    /**
     * 设置已选中的媒体资源
     * 
     * 用于预先设置已选中的照片列表
     * 
     * @param selectedPhotos 已选中的照片列表
     * @param sequentialSelectedPhotos 是否保持照片选择顺序，默认为true
     * @return 当前构造器
     */
    fun setSelectedPhotos(selectedPhotos: List<Photo>, sequentialSelectedPhotos: Boolean = true) = apply {
        PhotosSelectorConfig.isSequentialSelectedPhotos = sequentialSelectedPhotos
        // The list reference is stored as given, without a copy.
        PhotosSelectorConfig.initSelectedPhotos = selectedPhotos
    }

    /**
     * 设置照片预览处理器
     * 
     * 自定义照片预览的处理逻辑
     * 
     * @param handler 照片预览处理器实例
     * @return 当前构造器
     */
    fun setPhotoPreviewHandler(handler: PhotoPreviewHandler) = apply {
        PhotosSelectorConfig.photoPreviewHandler = handler
    }

    /**
     * 设置FileProvider authority
     */
    fun setFileProviderAuthority(authority: String) = apply {
        // isNotBlank rejects both empty and whitespace-only strings.
        require(authority.isNotBlank()) { "FileProvider authority cannot be blank" }
        PhotosSelectorConfig.fileProviderAuthority = authority
    }
}
