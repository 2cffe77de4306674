/*
 * Launches three kinds of media flows: an in-app capture page, a system picker or camera page, and
 * an album selector, each behind a runtime permission check. For the two page flows, the caller's
 * MediaCallback is stored in a map under a generated ID, and that ID travels to the launched
 * activity as the "media_call_back_id" extra. The launched page later calls one of the
 * onMediaCallback overloads with that ID, which removes the listener and dispatches the result by
 * media type. Permission checks collect the denied permissions, explain them in a dialog on the
 * top activity, and request them one at a time, running the pending action only once every one is
 * granted.
 */
package com.elsazo.omp.modules.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.elsazo.log.LogFacade;
import com.elsazo.omp.base.utils.ResourceUtils;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.omp.R;
import com.elsazo.omp.base.AppContext;
import com.elsazo.omp.base.activity.ActivityStack;
import com.elsazo.omp.base.permission.PermissionUtils;
import com.elsazo.omp.modules.dialog.CommonDialog2;
import com.elsazo.omp.modules.media.model.WaterMakerData;
import com.elsazo.omp.modules.media.select.SystemMediaPickerActivity;
import com.elsazo.omp.modules.media.take.TakeMediaActivity;
import com.elsazo.photos.Photos;
import com.elsazo.photos.callback.SelectCallback;
import com.elsazo.photos.utils.PhotoPermissionUtil;
import com.elsazo.service.ServiceRegister;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The servicePath string is the same value that serviceClassPath returns.
 */
@ServiceRegister(serviceApi = MediaService.class,
        servicePath = "com.elsazo.omp.modules.media.MediaServiceImpl")
public class MediaServiceImpl implements MediaService {
    private static final String TAG = "MediaService";
    /**
     * Holds pending listeners keyed by callback ID from setCallbackId until an onMediaCallback
     * call with the same ID removes and consumes them, so each listener fires at most once.
     */
    private final HashMap<String, MediaCallback> mediaListeners = new HashMap<>();
    /**
     * 回调ID计数器
     */
    private static long uniqueId = 0;

    @Override
    public String serviceClassPath() {
        return "com.elsazo.omp.modules.media.MediaServiceImpl";
    }

    @Override
    public int version() {
        return 1;
    }

    /**
     * 验证参数有效性
     * @param params 参数映射表
     * @return true表示参数有效，false表示无效
     */
    private boolean validateParams(Map<String, Object> params) {
        // Only null is rejected here; an empty map passes and every extract method then falls back
        // to its default.
        if (params == null) {
            LogFacade.error(TAG, "启动失败: 参数为空", 1);
            return false;
        }
        return true;
    }

    /**
     * 启动自定义媒体页面
     * @param params 包含媒体配置参数的映射表
     */
    private void startCustomMediaPage(Map<String, Object> params, MediaCallback mediaListener) {
        // Runs as the permission-granted action built in takeMedia, so it only executes after
        // camera (and for video, audio) permissions are held.
        LogFacade.info(TAG, "准备启动自定义媒体拍摄页面");

        if (!validateParams(params)) {
            return;
        }

        try {
            Activity activity = getValidActivity();
            if (activity == null) return;

            // The intent is built before the callback ID is attached, because setCallbackId writes
            // its extra into this intent and the receiving page needs both.
            Intent intent = createMediaIntent(params);
            setCallbackId(intent, mediaListener);
            activity.startActivity(intent);
            LogFacade.info(TAG, "成功启动媒体拍摄页面");

        } catch (Exception e) {
            LogFacade.error(TAG, "启动媒体拍摄页面失败: " + e.getMessage(), 1);
            ToastUtils.showToast("启动媒体拍摄页面失败");
        }
    }

    private Intent createSystemMediaIntent(Activity activity, String[] acceptTypes, MediaActionType actionType){
        Intent intent = new Intent(activity, SystemMediaPickerActivity.class);
        intent.putExtra("media_accept_type",acceptTypes);
        // The action type is sent as its enum ordinal, so the receiver must decode it the same way
        // and the order of MediaActionType constants carries meaning.
        intent.putExtra("media_call_type", actionType.ordinal());
        return intent;
    }

    /**
     * 清理未使用的回调监听器，当前为空实现
     */
    private void cleanupUnusedCallbacks() {
    }

    /**
     * 获取有效的Activity实例
     * @return Activity实例，若为空则返回null
     */
    private Activity getValidActivity() {
        // Returns whatever activity is currently on top of the app's stack; callers treat null as
        // "cannot launch" and stop.
        Activity activity = ActivityStack.INSTANCE.getTopActivity();
        if (activity == null) {
            LogFacade.error(TAG, "启动失败: 未找到当前Activity", 1);
        }
        return activity;
    }


    /**
     * 设置回调ID，用于关联回调监听器
     * @param intent 目标Intent
     * @param mediaCallback 媒体回调监听器
     */
    private void setCallbackId(Intent intent, MediaCallback mediaCallback) {
        // A null callback simply launches without an ID extra, so the launched page has nothing to
        // report back to.
        if (mediaCallback != null) {
            String id = generateCallbackId();
            mediaListeners.put(id, mediaCallback);
            intent.putExtra("media_call_back_id", id);
            LogFacade.info(TAG, "设置回调ID: " + id);
        }
    }

    /**
     * 生成唯一的回调ID
     * @return 格式化的回调ID字符串
     */
    private String generateCallbackId() {
        // Combines a process-wide counter with the calling thread's CPU time in milliseconds, for
        // example the first call at 350 ms yields "MEDIA_CB_1_350"; the pre-increment means IDs
        // start at 1.
        return String.format("MEDIA_CB_%s", ++uniqueId + "_" + SystemClock.currentThreadTimeMillis());
    }

    /**
     * 根据参数创建媒体拍摄Intent
     * @param params 参数映射表
     * @return 配置好的Intent对象
     */
    private Intent createMediaIntent(Map<String, Object> params) {
        // 提取各项媒体配置参数
        MediaType mediaType = extractMediaType(params);
        // Each extract call tolerates a missing or wrongly typed value by returning a default, so
        // a sparse map still produces a complete intent: PHOTO, lens 1, NORMAL preview, null save
        // type, empty watermark, null viewfinder, editing off, and no duration.
        Integer cameraFacing = extractCameraLens(params);
        String waterContent = extractWaterContent(params);
        String previewType = extractPreviewType(params);
        String saveType = extractSaveType(params);
        String viewfinderId = extractViewfinder(params);
        boolean pictureEdit = extractPictureEdit(params);
        int recordVideoTime = extractRecordVideoTime(params);

        // 创建并配置Intent
        Intent intent = new Intent(getValidActivity(), TakeMediaActivity.class);
        // Here the media type is sent by name, unlike the system picker intent, which sends its
        // action type by ordinal.
        intent.putExtra("media_call_type", mediaType != null ? mediaType.name() : "");
        intent.putExtra("camera_selector", cameraFacing);
        intent.putExtra("media_preview_type", previewType);
        intent.putExtra("media_save_type", saveType);
        intent.putExtra("media_water_marker", waterContent);
        intent.putExtra("media_viewfinder", viewfinderId);
        intent.putExtra("media_picture_edit", pictureEdit);
        // The duration extra is only added when positive, so the default of -1 or an explicit 0
        // leaves it absent and the capture page uses its own default.
        if(recordVideoTime>0){
            intent.putExtra("media_record_video_time", recordVideoTime);
        }

        // 记录配置信息
        LogFacade.info(TAG, String.format(
                "Intent配置信息:\n"
                        + "- 媒体类型: %s\n"
                        + "- 摄像头: %d\n"
                        + "- 预览类型: %s\n"
                        + "- 保存类型: %s\n"
                        + "- 水印内容: %s\n"
                        + "- 模板id: %s\n"
                        + "- 图片可编辑: %b\n"
                        + "- 视频录制时长: %d秒\n",
                mediaType, cameraFacing, previewType, saveType, waterContent, viewfinderId, pictureEdit, recordVideoTime));

        return intent;
    }

    /**
     * 从参数中提取媒体类型
     */
    private MediaType extractMediaType(Map<String, Object> params) {
        Object type = params.get("media_call_type");
        // Only an actual MediaType instance is accepted; a string such as "VIDEO" falls back to
        // PHOTO.
        return type instanceof MediaType ? (MediaType) type : MediaType.PHOTO;
    }

    /**
     * 从参数中提取摄像头类型
     */
    private Integer extractCameraLens(Map<String, Object> params) {
        Object value = params.get("camera_selector");
        // The lens selector must be boxed as an Integer; a Long or String value is ignored and 1
        // is used.
        return value instanceof Integer ? (Integer) value : 1;
    }

    /**
     * 从参数中提取图片可编辑类型
     */
    private boolean extractPictureEdit(Map<String, Object> params) {
        Object pictureEdit = params.get("media_picture_edit");
        return pictureEdit instanceof Boolean ? (Boolean) pictureEdit : false;
    }

    /**
     * 从参数中提取视频录制时长
     */
    private int extractRecordVideoTime(Map<String, Object> params) {
        Object duration = params.get("media_record_video_time");
        // Returns -1 when absent so createMediaIntent can tell "not set" apart from a real
        // duration.
        return duration instanceof Integer ? (Integer) duration : -1;
    }

    /**
     * 从参数中提取预览类型
     */
    private String extractPreviewType(Map<String, Object> params) {
        Object type = params.get("media_preview_type");
        // Converts the enum to its code string for the intent, defaulting to the NORMAL code when
        // no PreviewType is supplied.
        return type instanceof PreviewType ? ((PreviewType) type).code : PreviewType.NORMAL.code;
    }

    /**
     * 从参数中提取保存类型
     */
    private String extractSaveType(Map<String, Object> params) {
        Object type = params.get("media_save_type");
        // Unlike the preview type, a missing save type yields null rather than a default code.
        return type instanceof SaveType ? ((SaveType)type).code : null;
    }

    /**
     * 从参数中提取水印数据并转换为JSON字符串
     */
    private String extractWaterContent(Map<String, Object> params) {
        Object waterData = params.get("media_water_marker");
        // The watermark object is serialized to JSON with fastjson so it fits in a string extra;
        // any non-WaterMakerData value or a serialization error gives an empty string.
        if (waterData instanceof WaterMakerData) {
            try {
                return JSON.toJSONString(waterData);
            } catch (Exception e) {
                LogFacade.error(TAG, "水印数据序列化失败: " + e.getMessage(), 1);
                return "";
            }
        }

        return "";
    }

    /**
     * 从参数中提取桢视图ID
     */
    private String extractViewfinder(Map<String, Object> params) {
        Object type = params.get("media_viewfinder");
        // The viewfinder ID is passed through only when it is already a String.
        return type instanceof String ? (String)type : null;
    }

    /*
     * 启动系统媒体页面
     * @param acceptTypes 允许选择的媒体类型，若为空则表示不限制
     * @param mediaListener 媒体回调监听器
     */
    private void startSystemMediaPickerPage(String[] acceptTypes, @NonNull MediaCallback mediaListener, MediaActionType actionType) {
        // A null type array is logged as "all types" and passed on as null, which the picker
        // receives as no restriction.
        String typesInfo = acceptTypes != null ? Arrays.toString(acceptTypes) : "所有类型";
        LogFacade.info(TAG, "启动系统媒体页面 - 操作类型: " + actionType + ", 支持的媒体类型: " + typesInfo);

        // Looks up the top activity directly rather than through getValidActivity, but with the
        // same effect: no activity means nothing is launched.
        Activity activity = ActivityStack.INSTANCE.getTopActivity();
        if (activity == null) {
            LogFacade.error(TAG, "启动系统媒体页面失败: 未找到当前Activity", 1);
            return;
        }

        try {
            Intent intent = createSystemMediaIntent(activity, acceptTypes, actionType);
            setCallbackId(intent, mediaListener);
            activity.startActivity(intent);
        } catch (Exception e) {
            LogFacade.error(TAG, "启动系统媒体页面失败: " + e.getMessage(), 1);
            ToastUtils.showToast("打开系统媒体选择失败，请重试");
            // 发生异常时也要清理未使用的回调
            cleanupUnusedCallbacks();
        }
    }

    @Override
    public void checkCameraPermission(Runnable callback) {
        // Requests only the camera; takeMedia uses this for photo-only captures.
        checkPermissions(Collections.singletonList("android.permission.CAMERA"), "拍摄签到或巡店的照片", callback);
    }

    /**
     * 检查摄像头和音频权限
     * @param callback 权限检查完成后的回调
     */
    private void checkCameraAndAudioPermission(Runnable callback) {
        // Used when the capture can record video (VIDEO or ALL), since recording needs the
        // microphone as well as the camera.
        List<String> permissions = Arrays.asList("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        checkPermissions(permissions, "拍摄签到或巡店的照片或视频", callback);
    }

    @Override
    public void checkWatermarkNeedPermission(Runnable callback) {
        List<String> permissions = new ArrayList<>();
        permissions.add("android.permission.ACCESS_FINE_LOCATION");
        permissions.add("android.permission.CAMERA");
        // Below API 29 the watermark flow also asks for write access to external storage; from API
        // 29 on only location and camera are checked.
        if (Build.VERSION.SDK_INT < 29) {
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        checkPermissions(permissions, "拍摄水印照片", callback);
    }

    public static void checkAlbumPermission(Runnable callback) {
        PhotoPermissionUtil photosPermissionUtil = PhotoPermissionUtil.INSTANCE;
        // If storage access is already held, the action runs at once without any dialog.
        if (photosPermissionUtil.hasStoragePermission(AppContext.application, false)) {
            callback.run();
        } else {
            // The callback is passed both as the success action and as grantRequest, so confirming
            // the dialog runs it directly instead of going through requestPermissionsSequentially.
            checkPermissions(Arrays.asList(photosPermissionUtil.getRequiredPermissions()), "应用内的头像设置、拍摄签到、证照照片或相册内的现场照片提交", callback, callback);
        }
    }

    private static String getPermissionName(String permission) {
        // Maps a permission to the display name used in dialog and toast text; any permission not
        // listed becomes the generic "相关".
        switch (permission) {
            case "android.permission.CAMERA":
                return "相机";
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                return "写入";
            case "android.permission.READ_EXTERNAL_STORAGE":
                return "读取";
            case "android.permission.READ_MEDIA_IMAGES":
                return "读取图片";
            case "android.permission.READ_MEDIA_VIDEO":
                return "读取视频";
            case "android.permission.ACCESS_FINE_LOCATION":
                return "位置";
            case "android.permission.RECORD_AUDIO":
                return "麦克风";
            default:
                return "相关";
        }
    }

    /**
     * Runs callback immediately when nothing is denied; otherwise shows a confirm dialog whose
     * confirm button runs grantRequest if given, or requests the denied permissions in sequence
     * and then runs callback.
     */
    public static void checkPermissions(List<String> permissions, String tip, Runnable callback, Runnable grantRequest){
        List<String> deniedPermission = new ArrayList<>();
        for(String permission: permissions){
            if(!PermissionUtils.isPermissionGranted(permission)){
                deniedPermission.add(permission);
            }
        }
        // Only permissions that are not yet granted are kept, so the dialog names and later
        // requests exactly those.
        if(deniedPermission.isEmpty()){
            LogFacade.info(TAG, "[checkPermissions] All permissions granted, running...");
            callback.run();
        }else{
            // Joins names with "、"; for denied CAMERA and RECORD_AUDIO this yields "相机、麦克风",
            // giving the title "申请相机、麦克风权限".
            StringBuilder nameBuilder = new StringBuilder();
            for (int i = 0; i < deniedPermission.size(); i++) {
                nameBuilder.append(getPermissionName(deniedPermission.get(i)));
                if (i < deniedPermission.size() - 1) {
                    nameBuilder.append("、");
                }
            }
            String title = "申请" + nameBuilder + "权限";
            String content = "以用于" + tip + "，需使用您的" + nameBuilder + "权限";
            Activity topActivity = ActivityStack.INSTANCE.getTopActivity();
            CommonDialog2 dialog = new CommonDialog2();
            Runnable cancelTask = () -> {
                LogFacade.info(TAG, "[checkPermissions] User canceled");
            };
            // Cancel only logs, so a canceled dialog means callback never runs.
            Runnable confirmTask = () -> {
                LogFacade.info(TAG, "[checkPermissions] Requesting permissions");
                if (grantRequest != null) {
                    grantRequest.run();
                } else {
                    requestPermissionsSequentially(deniedPermission, callback);
                }
            };
            dialog.setupDialog(title, content, "取消", "确定", cancelTask::run, confirmTask::run);
            // The top activity must be a FragmentActivity, because the dialog is shown through its
            // support fragment manager.
            FragmentActivity act = (FragmentActivity) topActivity;
            dialog.show(act.getSupportFragmentManager(), "show_request_permissions_dialog");
        }
    }

    /**
     * Convenience overload with no grantRequest, so confirming the dialog falls through to the
     * sequential request path.
     */
    public static void checkPermissions(List<String> permissions, String tip, Runnable callback) {
        checkPermissions(permissions, tip, callback, null);
    }

    public static void checkStoragePermission(Runnable runnable){
        checkPermissions(Collections.singletonList("android.permission.READ_EXTERNAL_STORAGE"), "上传签到照片和巡店拍摄等操作", runnable);
    }

    /**
     * Requests one permission at a time and recurses from inside the result callback, so each
     * request waits for the previous answer; for [CAMERA, RECORD_AUDIO] it asks for the camera,
     * then the microphone, then runs callback.
     */
    private static void requestPermissionsSequentially(List<String> permissions, Runnable callback) {
        if (permissions.isEmpty()) {
            if (callback != null) {
                LogFacade.info(TAG, "[requestPermissionsSequentially] All permissions granted, running...");
                callback.run();
            }
        } else {
            // Removes from the caller's list in place; the list passed in from checkPermissions is
            // a mutable ArrayList built for this one check.
            String permission = permissions.remove(0);
            PermissionUtils.requestPermissionInTopActivity(permission, resultTuple -> {
                LogFacade.info(TAG, "[requestPermissionsSequentially] Permission: " + permission + " granted: " + resultTuple.granted);
                if (resultTuple.granted) {
                    requestPermissionsSequentially(permissions, callback);
                } else {
                    // A denial ends the chain: the remaining permissions are not requested,
                    // callback is not run, and the toast points the user to the app's settings
                    // page for the named permission.
                    ToastUtils.showToast("权限关闭，请前往" + ResourceUtils.getString(R.string.app_name) + "的应用设置页开启" + getPermissionName(permission) + "权限");
                }
            });
        }
    }

    /**
     * 收到拍摄回调后的处理方法
     * 将媒体文件路径分发给对应的监听器
     * @param callbackId 回调ID
     * @param dataJson 媒体文件路径
     */
    @Override
    public void onMediaCallback(String callbackId, MediaType mediaType, String dataJson) {
        LogFacade.info(TAG, String.format("收到媒体回调:\n- 回调ID: %s\n- 媒体类型: %s\n- 文件路径: %s", callbackId, mediaType, dataJson));

        // remove rather than get makes delivery one-shot; a repeated or unknown ID only logs.
        MediaCallback mediaCallback = mediaListeners.remove(callbackId);
        if(mediaCallback != null){
            try {
                if(MediaType.VIDEO == mediaType){
                    LogFacade.info(TAG, "处理视频回调");
                    mediaCallback.onVideoResult(dataJson);
                }else if(MediaType.PHOTO == mediaType){
                    LogFacade.info(TAG, "处理照片回调");
                    // In this overload a photo result has no watermark path, so null is passed
                    // first and the JSON string is passed as the second argument.
                    mediaCallback.onMediaResult(null, dataJson);
                }else{
                    LogFacade.error(TAG, "不支持的媒体类型: " + mediaType, 1);
                }
            } catch (Exception e) {
                LogFacade.error(TAG, "处理媒体回调失败: " + e.getMessage(), 1);
            }
        }else{
            LogFacade.info(TAG, "未找到对应的回调监听器: " + callbackId);
        }
    }

    /**
     * 收到拍摄回调后的处理方法
     * @param callbackId 回调ID
     * @param mediaType 媒体类型
     * @param data 包含媒体信息的map
     */
    @Override
    public void onMediaCallback(String callbackId, MediaType mediaType, Map<String,String> data){
        LogFacade.info(TAG, String.format("收到媒体回调(带参数):\n- 回调ID: %s\n- 媒体类型: %s\n- 参数: %s", callbackId, mediaType, data != null ? data.toString() : "无"));
        
        // Same one-shot lookup as the string overload; here the map carries separate entries per
        // file.
        MediaCallback mediaCallback = mediaListeners.remove(callbackId);
        if (mediaCallback == null) {
            LogFacade.info(TAG, "未找到对应的回调监听器: " + callbackId);
            return;
        }
        
        try {
            if (MediaType.VIDEO == mediaType) {
                handleVideoCallback(data, mediaCallback);
            } else if (MediaType.PHOTO == mediaType) {
                handlePhotoCallback(data, mediaCallback);
            } else {
                LogFacade.error(TAG, "不支持的媒体类型: " + mediaType, 1);
            }
        } catch (Exception e) {
            LogFacade.error(TAG, "处理媒体回调失败: " + e.getMessage(), 1);
        }
    }
    
    /**
     * 处理视频回调
     */
    private void handleVideoCallback(Map<String, String> data, MediaCallback callback) {
        if (data == null) {
            LogFacade.error(TAG, "视频参数为空", 1);
            return;
        }
        
        // A video result is delivered only when "media_video" is present and non-empty; otherwise
        // the listener has already been removed and is never called.
        String videoPath = data.get("media_video");
        if (TextUtils.isEmpty(videoPath)) {
            LogFacade.error(TAG, "视频路径为空", 1);
            return;
        }
        
        LogFacade.info(TAG, "处理视频回调: " + videoPath);
        callback.onVideoResult(videoPath);
    }
    
    /**
     * 处理照片回调
     */
    private void handlePhotoCallback(Map<String, String> data, MediaCallback callback) {
        if (data == null) {
            LogFacade.error(TAG, "照片参数为空", 1);
            return;
        }
        
        // Either photo entry may be absent; both are forwarded as they are, possibly null, with
        // the watermarked path first and the original second.
        String originalPhoto = data.get("media_photo");
        String waterMarkPhoto = data.get("media_water_photo");
        LogFacade.info(TAG, String.format("处理照片回调:\n- 原始照片: %s\n- 水印照片: %s", originalPhoto, waterMarkPhoto));
        
        callback.onMediaResult(waterMarkPhoto, originalPhoto);
    }

    @Override
    public void takeMedia(Map<String, Object> params, @NonNull MediaCallback mediaListener) {
        MediaType mediaType = MediaType.PHOTO;
        // This reads the type the same way extractMediaType does, so the permission set chosen
        // here matches the type that createMediaIntent later sends.
        if(params.get("media_call_type") instanceof MediaType){
            mediaType = (MediaType) params.get("media_call_type");
        }
        
        // ALL counts as video, so it also triggers the audio permission check.
        boolean isVideo = mediaType == MediaType.ALL || mediaType == MediaType.VIDEO;
        Runnable permissionAction = () -> startCustomMediaPage(params,mediaListener);
        
        if (isVideo) {
            checkCameraAndAudioPermission(permissionAction);
        } else {
            checkCameraPermission(permissionAction);
        }
    }

    @Override
    public void takePhoto(MediaCallback mediaListener) {
        LogFacade.info(TAG, "开始调用系统相机拍照");

        // A null listener stops the call here, so the picker page is always launched with a
        // callback ID.
        if(mediaListener == null){
            LogFacade.error(TAG, "拍照失败: mediaListener不能为空", 1);
            return;
        }

        checkCameraPermission(() -> {
            try {
                // 直接调用系统相机，不进行媒体类型验证
                startSystemMediaPickerPage(null, mediaListener, MediaActionType.CAMERA);
            } catch (Exception e) {
                LogFacade.error(TAG, "启动系统相机失败: " + e.getMessage(), 1);
                ToastUtils.showToast("启动系统相机失败，请重试");
            }
        });
    }

    @Override
    public void selectMedia(String[] acceptTypes, MediaCallback mediaListener) {
        if(mediaListener == null) {
            LogFacade.error(TAG, "selectMedia失败: mediaListener不能为空", 1);
            return;
        }

        String typesInfo = acceptTypes != null ? Arrays.toString(acceptTypes) : "所有类型";
        LogFacade.info(TAG, "开始选择媒体文件，支持的类型: " + typesInfo);

        // On API levels above P (28) the picker launches with no storage check; on 28 and below it
        // waits for read access to external storage.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            // 对于 Android 10+，不需要存储权限，直接启动
            startSystemMediaPickerPage(acceptTypes, mediaListener, MediaActionType.SELECT);
        } else {
            // 对于 Android 9 及以下版本，需要检查存储权限
            checkStoragePermission(() -> {
                try {
                    startSystemMediaPickerPage(acceptTypes, mediaListener, MediaActionType.SELECT);
                } catch (Exception e) {
                    LogFacade.error(TAG, "打开系统媒体选择失败: " + e.getMessage(), 1);
                    ToastUtils.showToast("打开系统媒体选择失败，请重试");
                }
            });
        }
    }

    @Override
    public void openAlbum(int photoCount, int videoCount, SelectCallback selectCallback) {
        // The top activity is read only after permission handling finishes, so it is whichever
        // activity is on top when the callback runs.
        checkAlbumPermission(() -> {
            openAlbum(photoCount, videoCount, ActivityStack.INSTANCE.getTopActivity(), selectCallback);
        });
    }

    /**
     * 验证相册参数有效性
     * @param activity 当前Activity
     * @param selectCallback 选择回调
     * @return true表示参数有效，false表示无效
     */
    private boolean validateAlbumParams(Activity activity, SelectCallback selectCallback) {
        // Checks run in order (activity, callback, then finishing state), so the log names the
        // first problem found.
        if (activity == null) {
            LogFacade.error(TAG, "打开相册失败: Activity为空", 1);
            return false;
        }
        
        if (selectCallback == null) {
            LogFacade.error(TAG, "打开相册失败: 回调不能为空", 1);
            return false;
        }
        
        // A finishing activity is rejected because launching a selector from it would target a
        // screen that is closing.
        if (activity.isFinishing()) {
            LogFacade.error(TAG, "打开相册失败: Activity已销毁", 1);
            return false;
        }
        
        return true;
    }

    @Override
    public void openAlbum(int photoCount, int videoCount, Activity activity, SelectCallback selectCallback) {
        LogFacade.info(TAG, String.format("打开相册选择媒体:\n- 照片数量限制: %d\n- 视频数量限制: %d\n- Activity: %s",
            photoCount, videoCount, activity != null ? activity.getComponentName() : null));

        if (!validateAlbumParams(activity, selectCallback)) {
            return;
        }

        try {
            // Passes videoCount before photoCount to the album selector and hands selectCallback
            // straight to it, so results bypass the mediaListeners map entirely.
            Photos.autoSelect(activity, videoCount, photoCount)
                .start(selectCallback);
            LogFacade.info(TAG, "相册启动成功");
        } catch (Exception e) {
            LogFacade.error(TAG, "打开相册失败: " + e.getMessage(), 1);
            ToastUtils.showToast("打开相册失败");
        }
    }

}
