/*
 * Declares saving a bitmap into the shared image gallery, either directly returning the saved File
 * or through a callback that first obtains any needed storage permission. Both forms take option
 * and callback types nested in the implementation class.
 */
package com.elsazo.omp.base.service.common;

import android.graphics.Bitmap;

import com.elsazo.omp.base.service.common.impl.MediaStoreServiceImpl;
import com.elsazo.service.ServiceHandle;

import java.io.File;

public interface MediaStoreService extends ServiceHandle {

    void saveBitmapToGalleryWithPermission(Bitmap bmp, MediaStoreServiceImpl.SaveOptions option,
            MediaStoreServiceImpl.SaveCallback callback);

    /**
     * 保存图片到相册，可自定义路径和文件名
     */
    File saveBitmapToGallery(Bitmap bmp, MediaStoreServiceImpl.SaveOptions option);

}
