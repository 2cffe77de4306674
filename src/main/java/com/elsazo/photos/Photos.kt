package com.elsazo.photos

import android.app.Activity
import android.content.Context
import com.elsazo.photos.album.AlbumDataManager
import com.elsazo.photos.builder.AlbumBuilder
import com.elsazo.photos.engine.ImageEngine

object Photos {
    const val RESULT_PHOTOS: String = "keyOfResult"
    const val RESULT_SELECTED_ORIGINAL: String = "keyOfSelected"

    /**
     * 创建AlbumBuilder
     */
    fun createAlbum(activity: Activity, isShowCamera: Boolean? = false, useWidth: Boolean? = false, imageEngine: ImageEngine): AlbumBuilder {
        // A null useWidth becomes false; isShowCamera is passed on as given, null included.
        return AlbumBuilder.createAlbum(activity, isShowCamera, imageEngine)
            .setUseWidth(useWidth ?: false)
    }

    /**
     * 提前加载图片数据
     */
    fun preLoad(context: Context?, callback: AlbumDataManager.AlbumDataCallback? = null) {
        // With a null context nothing loads and the callback never fires.
        context?.let {
            AlbumDataManager.loadAlbumData(it, callback)
        }
    }

}
