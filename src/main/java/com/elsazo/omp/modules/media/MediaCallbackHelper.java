package com.elsazo.omp.modules.media;

/**
 * 多媒体回调的默认空实现
 */
public final class MediaCallbackHelper {

    /**
     * 多媒体操作失败的默认处理，不做任何事
     * @param callback 回调接口
     * @param message 消息提示
     */
    public static void notifyMediaFailed(final MediaService.MediaCallback callback, final String message) {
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
