/*
 * Holds an album's name and cover, plus a photo list filled through the add methods. getPhotosList
 * returns the internal list itself, so any change made through it is seen by getPhotoCount.
 */
package com.elsazo.photos.album

import android.net.Uri

import com.elsazo.photos.album.entity.Photo

/**
 * 专辑项目数据类
 * 用于专辑切换功能，包含专辑的基本信息和封面
 */
class PhotoAlbum(
    val name: String? = null,
    
    /** 专辑路径 */
    private val folderPath: String? = null,
    
    /** 封面图片路径 */
    private val coverImagePath: String? = null,
    
    /** 封面图片URI */
    val coverImageUri: Uri? = null
) {
    /** 照片列表 */
    private val photosList = mutableListOf<Photo>()

    fun getPhotosList(): MutableList<Photo> = photosList
    
    /** 照片数量 */
    fun getPhotoCount(): Int = photosList.size

    fun addAllPhotos(photos: List<Photo>) {
        photosList.addAll(photos)
    }

    /**
     * The index must be within 0..size, or add throws IndexOutOfBoundsException.
     */
    fun addPhoto(index: Int, photo: Photo) {
        photosList.add(index, photo)
    }

    fun addPhoto(photo: Photo) {
        photosList.add(photo)
    }
}
