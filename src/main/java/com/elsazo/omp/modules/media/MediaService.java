/*
 * Defines the media service contract: string constants that name parameters and values, and calls
 * to take media with a params map, open the album with photo and video counts, pick files by MIME
 * pattern or take a photo. Two permission checks each take a Runnable. Two onMediaCallback
 * overloads receive a result as JSON text or as a string map. Nested enums turn int or string
 * codes into constants, and each falls back to a default on unknown input. MediaCallback reports
 * photo paths or a video path.
 */
package com.elsazo.omp.modules.media;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.elsazo.photos.callback.SelectCallback;
import com.elsazo.service.ServiceHandle;

import java.util.Map;
import java.util.Objects;

/**
 * 多媒体服务模块
 */
public interface MediaService extends ServiceHandle {

    /**
     * 多媒体回调ID格式
     */
    String MEDIA_CALLBACK_ID_FORMAT = "MEDIA_CB_%s";

    /**
     * 多媒体类型
     */
    String MEDIA_CALL_TYPE = "media_call_type";

    /**
     * 回调ID
     */
    String MEDIA_CALL_BACK_ID = "media_call_back_id";

    /**
     * 保存类型
     */
    String MEDIA_SAVE_TYPE = "media_save_type";

    /**
     * 选择类型
     */
    String MEDIA_ACCEPT_TYPE = "media_accept_type";

    /**
     * 水印图片path
     */
    String MEDIA_WATER_PHOTO_PATH = "media_water_photo_path";

    /**
     * 水印图片
     */
    String MEDIA_WATER_PHOTO = "media_water_photo";

    /**
     * 水印
     */
    String MEDIA_WATER_MARKER = "media_water_marker";

    /**
     * 图片编辑flag
     */
    String MEDIA_PICTURE_EDIT = "media_picture_edit";

    /**
     * 相机选择器
     */
    String CAMERA_SELECTOR = "camera_selector";

    /**
     * 取景器类型
     */
    String MEDIA_VIEWFINDER = "media_viewfinder";

    /**
     * 录制视频时长
     */
    String MEDIA_RECORD_VIDEO_TIME = "media_record_video_time";

    /**
     * 预览类型
     */
    String MEDIA_PREVIEW_TYPE = "media_preview_type";


    /**
     * 照片和视频
     */
    String MEDIA_PHOTO = "media_photo";
    /**
     * Shares the heading above MEDIA_PHOTO, and its value differs from that one only in the
     * suffix.
     */
    String MEDIA_VIDEO = "media_video";

    /**
     * 统一的开启相机调用
     *
     * @param params
     * @param callback
     */
    void takeMedia(Map<String, Object> params, @NonNull MediaCallback callback);


    /**
     * 打开相册,支持选择多个相片
     *
     * @param photoCount
     * @param videoCount
     * @param activity
     * @param selectCallback
     */
    void openAlbum(int photoCount, int videoCount, Activity activity, SelectCallback selectCallback);

    /**
     * 打开相册
     *
     * @param photoCount
     * @param videoCount
     * @param callback
     */
    void openAlbum(int photoCount, int videoCount, SelectCallback callback);

    /**
     * 使用系统文件选择功能选择媒体（图片或视频）
     *
     * @param acceptTypes 接受的类型，MediaService#ACCEPT_TYPE_IMAGE 或者 MediaService#ACCEPT_TYPE_VIDEO
     * @param callback    回调
     */
    void selectMedia(String[] acceptTypes, MediaCallback callback);

    /**
     * 直接使用系统相机或类似功能进行拍照或录像，不带参数
     * @param callback 回调
     */
    void takePhoto(MediaCallback callback);

    /**
     * Both permission checks return nothing and take a Runnable, so the caller passes its
     * follow-up work in instead of reading a result.
     */
    void checkCameraPermission(Runnable resultRunnable);

    void checkWatermarkNeedPermission(Runnable resultRunnable);

    /**
     * 多媒体处理回调
     *
     * @param callbackId
     * @param mediaType
     * @param dataJson
     */
    void onMediaCallback(String callbackId, MediaType mediaType, String dataJson);

    /**
     * Overload that takes the result as a string map instead of the JSON text taken by the other
     * onMediaCallback.
     */
    void onMediaCallback(String callbackId, MediaType mediaType, Map<String, String> data);


    /**
     * 多媒体回调类型
     */
    enum MediaType {
        ALL(0), // 全部类型
        PHOTO(1), // 照片
        VIDEO(2); // 视频

        /**
         * Private and without a getter, so it is read only by getMediaType inside the enum.
         */
        private final int code;

        MediaType(int code) {
            this.code = code;
        }

        /**
         * Only codes 1 and 2 map to PHOTO and VIDEO; every other int, including 0 and unknown
         * values such as 5, falls through to ALL.
         */
        public static MediaType getMediaType(int code) {
            if (code == PHOTO.code) {
                return PHOTO;
            }
            if (code == VIDEO.code) {
                return VIDEO;
            }
            return ALL;
        }
    }

    /**
     * 使用那个组件进行相片获取
     */
    enum MediaActionType {
        SELECT(0),
        CAMERA(1);

        private final int code;

        MediaActionType(int code) {
            this.code = code;
        }

        /**
         * Only code 0 yields SELECT; any other int, for example 1 or -1, yields CAMERA.
         */
        public static MediaActionType getMediaActionType(int code) {
            if (code == SELECT.code) {
                return SELECT;
            }
            return CAMERA;
        }
    }

    /**
     * 水印保存类型
     */
    enum SaveType {
        LOCAL("local"),
        ALBUM("album");

        /**
         * Public, so callers can go from a constant back to its string, for example ALBUM.code is
         * "album".
         */
        public final String code;

        SaveType(String code) {
            this.code = code;
        }

        /**
         * Objects.equals keeps a null code from throwing; only the exact lowercase "album" gives
         * ALBUM, so null or "Album" gives LOCAL.
         */
        public static SaveType getSaveType(String code) {
            if (Objects.equals(code, ALBUM.code)) {
                return ALBUM;
            }
            return LOCAL;
        }
    }

    /**
     * 预览类型
     */
    enum PreviewType {
        NORMAL("normal"),
        EDIT("edit");

        public final String code;

        PreviewType(String code) {
            this.code = code;
        }

        /**
         * Same rule as getSaveType: only the exact "edit" gives EDIT, and null or any other text
         * gives NORMAL.
         */
        public static PreviewType getPreviewType(String code) {
            if (Objects.equals(code, EDIT.code)) {
                return EDIT;
            }
            return NORMAL;
        }
    }


    /**
     * 多媒体请求回调
     */
    interface MediaCallback {
        /**
         * 多媒体请求的结果回调
         *
         * @param watermarkPath 水印照片路径
         * @param photoPath     原始照片路径
         */
        void onMediaResult(String watermarkPath, String photoPath);

        /**
         * 视频结果回调
         *
         * @param videoPath 视频文件路径
         */
        void onVideoResult(String videoPath);
    }

    /**
     * MIME wildcard patterns that match any image or any video subtype; the selectMedia
     * documentation names them as its acceptTypes values.
     */
    String ACCEPT_TYPE_IMAGE = "image/*";

    String ACCEPT_TYPE_VIDEO = "video/*";
}
