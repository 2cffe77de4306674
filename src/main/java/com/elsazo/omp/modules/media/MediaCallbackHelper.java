package com.elsazo.omp.modules.media;

/**
 * 多媒体回调的默认空实现
 */
public final class MediaCallbackHelper {

    /**
     * 视频结果的默认处理，不做任何事
     * @param callback 回调接口
     * @param videoPath 视频文件路径
     */
    public static void notifyVideoResult(final MediaService.MediaCallback callback, final String videoPath) {
    }

    /**
     * 多媒体操作结果的默认处理，不做任何事
     * @param callback 回调接口
     * @param id 回调的id
     * @param result 回调的结果
     */
    public static void notifyMediaResult(final MediaService.MediaCallback callback, final String id, final String result) {
    }
}
