package com.elsazo.omp.modules.upload.request;

/**
 * UploadProgressReporter treats force as a request to log even when the percent has not advanced.
 */
public interface ProgressListener {
    // 上传进度回调
    // bytesWritten 当前已上传字节数
    // totalBytes 总字节数
    void onProgress(long bytesWritten, long totalBytes, boolean force);
}
