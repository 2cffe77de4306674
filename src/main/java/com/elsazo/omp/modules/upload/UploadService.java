package com.elsazo.omp.modules.upload;

import com.elsazo.service.ServiceHandle;

/**
 * Upload entry point. Results and failures come back through UploadCallback.
 */
public interface UploadService extends ServiceHandle {

    /**
     * 文件上传
     *
     * @param filePath
     * @param ext      {@link FileExt}
     * @param callback
     */
    void uploadFile(String filePath, UploadService.FileExt ext, UploadService.UploadCallback callback);

    /**
     * 文件后缀类型
     * <p> jpeg  图片
     * <p> mp4   视频
     */
    enum FileExt {
        /**
         * Only MP4 selects the video flow in the implementation; JPEG and a null ext both take the
         * image upload path.
         */
        JPEG, MP4
    }

    /**
     * 上传回调接口
     */
    interface UploadCallback {

        /** 上传成功
         * UploadResult
         * <p> url {@link String} 上传后的云端地址
         * <p> type {@link MediaService.MediaType} 媒体类型
         */
        void onSuccess(UploadResult data);

        /** 上传失败
         * @param code  错误码
         * @param msg   错误信息
         */
        void onError(int code, String msg);
    }
}
