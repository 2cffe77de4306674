/*
 * Service contract for images: callers start a flow with takeImage, chooseImage or
 * chooseMultiImage, and SelectImageActivity reports back through receiveImage or receiveImages,
 * which pass the result on to the caller's ImageCallback.
 */
package com.elsazo.selectimage;

import android.net.Uri;

import com.elsazo.service.ServiceHandle;

import java.util.List;

public interface SelectImageService extends ServiceHandle {

    void takeImage(ImageCallback callback);

    /**
     * 选择图片
     */
    void chooseImage(ImageCallback callback);

    /**
     * 选择多张图片
     */
    void chooseMultiImage(ImageCallback callback);

    void receiveImage(String type, Uri uri);

    /**
     * 接收多张图片
     */
    void receiveImages(List<Uri> images);


    interface ImageCallback {

        /**
         * 选择图片回调
         * @param image 图片的 uri
         */
        void onImageSelected(Uri image);

        /**
         * 选择多张图片
         * @param images
         */
        void onImagesSelected(List<Uri> images);
    }
}
