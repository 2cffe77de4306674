/*
 * Groups a flat photo list into named albums held in an insertion-ordered map, with a synthetic
 * "all" album placed first, and tracks which album is current. buildAlbumStructure resets the map
 * and the current name through clear, adds the all-album holding every photo, then adds one album
 * per album name, with null names mapped to an "unknown" string. Reads go through the map by name,
 * and getCurrentAlbumPhotos falls back to the all-album name when nothing is selected. The
 * all-album name is read from PhotosSelectorConfig flags on each call, so changing those flags
 * after a build can make that lookup miss and return an empty list.
 */
package com.elsazo.photos.album

import com.elsazo.photos.Photos
import com.elsazo.photos.album.entity.Photo
import com.elsazo.photos.config.PhotosSelectorConfig

/**
 * 管理专辑数据和当前状态
 * 负责专辑的构建、管理、切换等核心逻辑
 */
internal class AlbumManager {
    
    /** 当前选中的专辑名称 */
    var currentAlbumName: String? = null
        /**
         * Only clear and switchToAlbum change this; outside code can only read it.
         */
        private set
    
    /** 专辑名称到专辑数据的映射 */
    private val photoAlbumItemsMap = LinkedHashMap<String, PhotoAlbum>()
    
    /**
     * 构建专辑结构
     * 根据传入的照片列表，构建标准的专辑结构
     * @param photoList 照片列表，必须包含专辑信息
     */
    fun buildAlbumStructure(photoList: List<Photo>) {
        Photos.log("[buildAlbumStructure] 开始构建专辑结构，总数据量: ${photoList.size}")
        
        // 清空现有数据
        clear()
        
        // With no photos the map stays empty, and every lookup, including getCurrentAlbumPhotos,
        // returns an empty list.
        if (photoList.isEmpty()) {
            Photos.log("[buildAlbumStructure] 无数据，跳过构建")
            return
        }
        
        // 添加"全部照片"专辑
        val allAlbumName = getAllAlbumName()
        createAndAddAlbum(allAlbumName, photoList.first(), photoList)
        
        // 按专辑分组并添加到Map
        val albumsMap = groupPhotosByAlbum(photoList)
        // Each group is non-empty, so first() cannot throw. Example: A(X), B(null), C(X) gives
        // X:[A,C] and unknown:[B], so the map becomes all:[A,B,C], X, unknown. A group whose name
        // equals the all-album name replaces that entry.
        albumsMap.forEach { (albumName, photos) ->
            createAndAddAlbum(albumName, photos.first(), photos)
        }
        
        // The map size normally equals the group count plus one for the all-album.
        Photos.log("[buildAlbumStructure] 专辑结构构建完成，共${photoAlbumItemsMap.size}个专辑，其中普通专辑${albumsMap.size}个，总照片数: ${photoList.size}")
    }
    
    /**
     * 清空所有专辑数据
     */
    fun clear() {
        photoAlbumItemsMap.clear()
        currentAlbumName = null
    }
    
    /**
     * 获取专辑数量
     */
    fun getAlbumCount(): Int = photoAlbumItemsMap.size
    
    /**
     * 根据专辑名称获取专辑项数据
     */
    fun getAlbumItem(albumName: String): PhotoAlbum? = photoAlbumItemsMap[albumName]
    
    /**
     * 根据专辑名称获取照片数据
     */
    fun getAlbumPhotos(albumName: String?): List<Photo> = photoAlbumItemsMap[albumName]?.getPhotosList() ?: emptyList()
    
    /**
     * 获取所有专辑数据
     * @return 包含所有专辑数据的 List，如果不存在则返回空 List
     */
    fun getAllAlbumItems(): List<PhotoAlbum> = photoAlbumItemsMap.values.toMutableList()

    /**
     * 获取当前专辑的照片列表，未选择专辑时使用"全部照片"专辑
     */
    fun getCurrentAlbumPhotos(): List<Photo> {
        return getAlbumPhotos(currentAlbumName ?: getAllAlbumName())
    }
    
    /**
     * 检查是否存在指定专辑
     */
    fun hasAlbum(albumName: String): Boolean = photoAlbumItemsMap.containsKey(albumName)

    /**
     * 切换当前专辑
     * @param albumName 专辑名称
     */
    fun switchToAlbum(albumName: String?) {
        // A null name selects the all-album. The name is not checked against the map, so an
        // unknown name makes getCurrentAlbumPhotos return an empty list.
        val resolvedAlbumName = albumName ?: getAllAlbumName()
        currentAlbumName = resolvedAlbumName
        Photos.log("[Album.switchToAlbum] 专辑切换完成: $resolvedAlbumName，专辑照片数: ${getCurrentAlbumPhotos().size}")
    }

    /**
     * 创建并添加专辑到 photoAlbumItemsMap
     * @param name 专辑名称
     * @param firstPhoto 该专辑的第一张照片
     * @param photos 该专辑的所有照片
     */
    private fun createAndAddAlbum(name: String, firstPhoto: Photo, photos: List<Photo>) {
        val photoAlbum = PhotoAlbum(
            name = name,
            folderPath = "",
            coverImagePath = firstPhoto.path,
            coverImageUri = firstPhoto.uri
        )
        // addAll copies the elements into the album's own list, so later changes to the caller's
        // list do not reach the album.
        photoAlbum.addAllPhotos(photos)
        photoAlbumItemsMap[name] = photoAlbum
        
        Photos.log("[createAndAddAlbum] 创建专辑: $name，照片数量: ${photos.size}")
    }
    
    /**
     * 获取有效的专辑名称，处理空值情况
     * @param albumName 原始专辑名称，可能为null
     * @return 有效的专辑名称，如果为null则返回 Photos.getString("tag_album_name_unknown")
     */
    private fun getAlbumName(albumName: String?): String {
        return albumName ?: Photos.getString("tag_album_name_unknown")
    }
    
    /**
     * 获取"全部照片"专辑名称
     * @return 根据配置返回对应的全部照片专辑名称：
     *         - 仅视频模式：返回 Photos.getString("tag_all_video")
     *         - 显示视频模式：返回 Photos.getString("tag_all_image_video")
     *         - 仅图片模式：返回 Photos.getString("tag_all_image")
     */
    private fun getAllAlbumName(): String {
        // isOnlyVideo is tested before showVideo, so it wins when both are set. Example:
        // isOnlyVideo false and showVideo true gives the "tag_all_image_video" string. A missing
        // string becomes "".
        return when {
            PhotosSelectorConfig.isOnlyVideo -> Photos.getString("tag_all_video") ?: ""
            PhotosSelectorConfig.showVideo -> Photos.getString("tag_all_image_video") ?: ""
            else -> Photos.getString("tag_all_image") ?: ""
        }
    }
    
    /**
     * 将照片按专辑名称分组
     * @param photoList 照片列表
     * @return Map<String, List<Photo>> 专辑名称到照片列表的映射
     */
    private fun groupPhotosByAlbum(photoList: List<Photo>): Map<String, List<Photo>> {
        // groupBy keeps the groups in order of first appearance, and that order feeds the map's
        // order.
        return photoList.groupBy { photo ->
            getAlbumName(photo.albumName)
        }
    }
}
