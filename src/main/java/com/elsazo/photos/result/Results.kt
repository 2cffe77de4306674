/*
 * Holds the selection as one shared list in the order the photos were chosen, and applies the
 * limits from PhotosSelectorConfig when a photo is added. Adding, removing and clearing keep each
 * Photo's selected flag in step with list membership, so callers go through these methods rather
 * than editing photos directly. The position-based getters return null for an index outside the
 * list. getAddResultDescription turns a refused add into a localized message.
 */
package com.elsazo.photos.result

import android.net.Uri
import com.elsazo.photos.Photos
import com.elsazo.photos.album.entity.Photo
import com.elsazo.photos.config.PhotosSelectorConfig

/**
 * 当前选择结果（按选择顺序），以及添加时的数量/类型规则。
 */
object Results {

    enum class AddResult {
        SUCCESS,
        /** 已达到最大选择数量 */
        OUT_OF_MAX,
        /** 复合选择：图片数量已满 */
        PHOTO_OUT_OF_MAX,
        /** 复合选择：视频数量已满 */
        VIDEO_OUT_OF_MAX,
        /** 复合选择且只允许单一类型：已选了另一种类型 */
        TYPE_CONFLICT
    }

    @JvmStatic
    var photos: MutableList<Photo> = ArrayList()

    /**
     * The checks run in a fixed order: type conflict, then the per-type limit, then the overall
     * count. With complexSelector on, a photo can be refused by its type limit before the overall
     * limit applies; for example, count 9, complexPhotoCount 3 and three photos already chosen
     * gives PHOTO_OUT_OF_MAX. Whether the photo is already in the list is not checked here, so
     * callers such as PhotosActivity test isSelected first.
     */
    fun addPhotoWithResult(photo: Photo): AddResult {
        val config = PhotosSelectorConfig
        if (config.complexSelector) {
            val videoCount = photos.count { it.isVideo }
            val photoCount = photos.size - videoCount
            // With complexSingleType set, the first chosen item fixes the type for the rest of the
            // selection.
            if (config.complexSingleType && photos.isNotEmpty() && photos.first().isVideo != photo.isVideo) {
                return AddResult.TYPE_CONFLICT
            }
            if (photo.isVideo && videoCount >= config.complexVideoCount) return AddResult.VIDEO_OUT_OF_MAX
            if (!photo.isVideo && photoCount >= config.complexPhotoCount) return AddResult.PHOTO_OUT_OF_MAX
        }
        if (photos.size >= config.count) return AddResult.OUT_OF_MAX
        photo.selected = true
        photos.add(photo)
        return AddResult.SUCCESS
    }

    fun removePhoto(photo: Photo) {
        photo.selected = false
        photos.remove(photo)
    }

    fun removePhoto(index: Int) {
        if (index in photos.indices) {
            photos.removeAt(index).selected = false
        }
    }

    fun clear() {
        photos.forEach { it.selected = false }
        photos.clear()
    }

    fun count(): Int = photos.size

    fun isEmpty(): Boolean = photos.isEmpty()

    fun isSelected(photo: Photo): Boolean = photos.contains(photo)

    /** 1 起的选择序号；未选中为 "0" */
    fun getSelectorIndex(photo: Photo): String = (photos.indexOf(photo) + 1).toString()

    /**
     * These getters index the selection order, not the album position; getOrNull yields null past
     * either end of the list.
     */
    fun getPhotoPath(position: Int): String? = photos.getOrNull(position)?.path

    fun getPhotoType(position: Int): String? = photos.getOrNull(position)?.type

    fun getPhotoUri(position: Int): Uri? = photos.getOrNull(position)?.uri

    fun getVideoDuration(position: Int): Long? = photos.getOrNull(position)?.duration

    /**
     * Null and SUCCESS both map to null, so callers show a message only when an add was refused.
     */
    fun getAddResultDescription(result: AddResult?): String? {
        val config = PhotosSelectorConfig
        return when (result) {
            AddResult.OUT_OF_MAX -> Photos.getString("tag_max_select_same", config.count)
            AddResult.PHOTO_OUT_OF_MAX -> Photos.getString("tag_max_select_image", config.complexPhotoCount)
            AddResult.VIDEO_OUT_OF_MAX -> Photos.getString("tag_max_select_video", config.complexVideoCount)
            AddResult.TYPE_CONFLICT -> Photos.getString("tag_out_max_select")
            else -> null
        }
    }
}
