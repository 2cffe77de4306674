/*
 * Serves the "takeMedia" JS bridge call. It parses the H5 request, then either opens a picker or
 * starts capture through MediaService, and uploads the result through UploadManager. Before any
 * upload starts, notifyH5Upload answers the original JsCallback with placeholder entries. The
 * final result is pushed later by calling the JS function "finishUpload" on the main thread.
 * Photos go up as one batch whose listener gathers one response per task until the count matches,
 * while a video goes up together with a frame taken from it as cover, and an AtomicInteger counts
 * both tasks down to zero before reporting.
 */
package com.elsazo.omp.webview.handler;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.elsazo.log.LogFacade;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.JsCallback;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;
import com.elsazo.omp.base.kt.image.MediaFileProcessor;
import com.elsazo.omp.modules.media.MediaService;
import com.elsazo.omp.modules.media.model.TakeMediaRequest;
import com.elsazo.omp.modules.media.model.TakeMediaResponse;
import com.elsazo.omp.modules.media.model.WaterMakerData;
import com.elsazo.omp.modules.upload.UploadManager;
import com.elsazo.omp.modules.upload.UploadTask;
import com.elsazo.omp.modules.upload.listener.DefaultUploadListener;
import com.elsazo.omp.webview.handler.base.BaseHandler;
import com.elsazo.photos.album.entity.Photo;
import com.elsazo.photos.callback.SelectCallback;
import com.elsazo.service.ServiceLocator;
import com.elsazo.threadpool.ThreadPoolHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@JsHandler(name = "takeMedia")
public class TakeMediaHandler extends BaseHandler {
    private static final String TAG = "TakeMediaHandler";

    /**
     * Builds the shared response skeleton. Order and time ids are copied from the request so H5
     * can match the reply to its call, and type and code come from the caller. URLs and the result
     * list are left for later steps to fill.
     */
    private TakeMediaResponse generateTakeMediaResponse(final TakeMediaRequest request, final int code, final int type) {
        TakeMediaResponse result = new TakeMediaResponse();
        result.setOrderId(request.getOrderId());
        result.setTimeId(request.getTimeId());
        result.setType(type);
        result.setCode(code);
        return result;
    }

    /**
     * Returns null when the request neither asks the client to fetch watermark data nor supplies a
     * non-empty map, so no watermark is passed on. When isNeedWaterInfo is true, only the
     * client-fetch flag is set and any supplied map is ignored. Otherwise each field is copied by
     * key, and a missing key gives null for that field.
     */
    private WaterMakerData getPhotoWater(final TakeMediaRequest request) {
        Map<String, String> waterInfo = request.getWaterInfo();
        if (!request.isNeedWaterInfo() && (null == waterInfo || waterInfo.isEmpty())) {
            return null;
        }
        WaterMakerData waterInfoObject = new WaterMakerData();

        if (request.isNeedWaterInfo()) {
            waterInfoObject.setClientGetWaterInfo(true);
        } else {
            waterInfoObject.setEmployeeName(waterInfo.get("employeeName"));
            waterInfoObject.setAction(waterInfo.get("action"));
            waterInfoObject.setDate(waterInfo.get("date"));
            waterInfoObject.setTime(waterInfo.get("time"));
            waterInfoObject.setWeek(waterInfo.get("week"));
            waterInfoObject.setWeather(waterInfo.get("weather"));
            waterInfoObject.setTemperature(waterInfo.get("temperature"));
            waterInfoObject.setCity(waterInfo.get("city"));
            waterInfoObject.setAddress(waterInfo.get("address"));
            waterInfoObject.setDescribe(waterInfo.get("describe"));

            // timeStamp is set only when non-empty, so an absent or empty value leaves whatever
            // default WaterMakerData holds.
            String timeStamp = waterInfo.get("timeStamp");
            if (!TextUtils.isEmpty(timeStamp)) {
                waterInfoObject.setTimeStamp(timeStamp);
            }
        }
        return waterInfoObject;
    }

    private int[] getSelectablePhotoVideoCount(final TakeMediaRequest request) {
        String[] acceptTypes = request.getAcceptTypes();
        int photoCount = 1;
        int videoCount = 1;
        boolean hasImage = true;
        boolean hasVideo = false;
        if (acceptTypes == null || acceptTypes.length == 0) {
            //acceptTypes为空，默认可选择图片和视频
            hasImage = true;
            hasVideo = true;
        } else {
            hasImage = false;
            hasVideo = false;
            for (String type : acceptTypes) {
                if ("image/*".equalsIgnoreCase(type)) {
                    hasImage = true;
                }
                if ("video/*".equalsIgnoreCase(type)) {
                    hasVideo = true;
                }
            }
        }
        if (hasImage) {
            int maxImagesCount = request.getMaxImagesCount();
            if (maxImagesCount >= 1) {
                photoCount = maxImagesCount;
            }
            videoCount = hasVideo ? 1 : 0;
        } else {
            photoCount = 0;
            videoCount = hasVideo ? 1 : 0;
        }
        return new int[]{photoCount, videoCount};
    }

    /**
     * 通知H5开始上传
     */
    private void notifyH5Upload(final int count, final int type, final TakeMediaRequest takeMediaRequest, final JsCallback function) {
        // Replies to the original call with code 0 and count empty copies of the response, so H5
        // can lay out placeholders before the uploads finish. For count 3 the result list holds
        // three clones with the same ids and type. Nothing is sent when the callback or the
        // request is null.
        if (null != function && null != takeMediaRequest) {
            LogFacade.info(TAG, String.format("[\u901a\u77e5H5\u5f00\u59cb\u4e0a\u4f20\u56fe\u7247]\uff1a\u6570\u91cf=%d\uff0c\u7c7b\u578b=%d\uff0c\u8bf7\u6c42\u4fe1\u606f=%s", count, type, takeMediaRequest));

            TakeMediaResponse data = generateTakeMediaResponse(takeMediaRequest, 0, type);
            //fromPath_list 初始化
            List<TakeMediaResponse> fromPath_list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                //生成空的fromPath对象
                TakeMediaResponse fromPath = data.cloneObject();
                fromPath_list.add(fromPath);
            }
            data.setResultList(fromPath_list);

            String response = JsResponse.generateResponseString(data);
            function.respond(response);
            LogFacade.info(TAG, "[\u901a\u77e5H5\u5f00\u59cb\u4e0a\u4f20\u56fe\u7247] \u521d\u59cb\u5316\u5b8c\u6210\uff0c\u54cd\u5e94\u6570\u636e\uff1a" + response);
        } else {
            LogFacade.warn(TAG, "[\u901a\u77e5H5\u5f00\u59cb\u4e0a\u4f20\u56fe\u7247]: function \u6216 takeMediaRequest \u4e3a null\uff0c\u65e0\u6cd5\u901a\u77e5 H5\u3002", 1);
        }
    }

    /**
     * 上传图片完成后的回调
     *
     * @param fromPath_list   已经上传完成的列表
     * @param finishedTask    上传完成的任务
     * @param totalPhotoCount 总数
     * @param uploadResult    上传的结果
     * @param takeMediaRequest   H5的请求的原始数据
     * @param javaScriptBridge    js通信的对象
     */
    private void onUploadPhotoFinish(List<TakeMediaResponse> fromPath_list, UploadTask finishedTask, int totalPhotoCount, int uploadResult, TakeMediaRequest takeMediaRequest, BridgeHost javaScriptBridge) {
        LogFacade.info(TAG, "[H5\u4e0a\u4f20\u56fe\u7247\u4efb\u52a1\u5b8c\u6210] \u4ee3\u7801:" + uploadResult + " \u603b\u6570\u91cf:" + totalPhotoCount + " \u5f53\u524d\u7ed3\u679c\u5217\u8868\u5927\u5c0f:" + fromPath_list.size() + " \u4e0a\u4f20\u4efb\u52a1:" + finishedTask);
        // Called once per finished photo task, with uploadResult 1 on success and -1 on failure.
        // Each call appends one entry to the batch's shared list, so the list grows in completion
        // order, not in selection order.
        TakeMediaResponse cameraCompletePhotoResult = generateTakeMediaResponse(takeMediaRequest, uploadResult, MediaService.MediaType.PHOTO.ordinal());

        cameraCompletePhotoResult.setUrl(finishedTask.getServerUrl());
        cameraCompletePhotoResult.setUrlResponse(finishedTask.getResponse());

        fromPath_list.add(cameraCompletePhotoResult);

        // Only the call that brings the list up to totalPhotoCount reports. With 3 photos, the
        // first two calls only log progress and the third sends the summary. The summary copies
        // the first finished entry, so its top-level code is that task's code, not a combined one.
        if (fromPath_list.size() == totalPhotoCount) {
            // 以首个结果为模板生成汇总数据
            TakeMediaResponse photoData = fromPath_list.get(0).cloneObject();
            photoData.setResultList(fromPath_list);

            // JS is called on the main thread: the bridge drops calls made from other threads.
            ThreadPoolHelper.getInstance().runOnUiThread(() -> {
                LogFacade.info(TAG, "[H5\u4e0a\u4f20\u56fe\u7247\u4efb\u52a1\u5b8c\u6210] \u6240\u6709\u4efb\u52a1\u5df2\u5b8c\u6210\uff0c\u5f00\u59cb\u901a\u77e5 JS \u5904\u7406\u3002");
                // If the bridge or its view is gone by then, the result is only logged and H5
                // receives nothing.
                if (null != javaScriptBridge && javaScriptBridge.getBridgeView() != null) {
                    String responseString = JsResponse.generateResponseString(photoData);

                    // 通知 JS 处理结果
                    javaScriptBridge.getBridgeView().callJs("finishUpload", responseString, s -> LogFacade.info(TAG, "JS handler executed."));
                } else {
                    LogFacade.warn(TAG, "[H5\u4e0a\u4f20\u56fe\u7247\u4efb\u52a1\u5b8c\u6210] WebView \u4e0a\u4e0b\u6587\u6216 JavaScript Bridge \u4e3a null\u3002", 1);
                }
            });
        } else {
            LogFacade.info(TAG, String.format("[H5\u4e0a\u4f20\u56fe\u7247\u4efb\u52a1\u5b8c\u6210] \u5f53\u524d\u8fdb\u5ea6: %d/%d \u4e2a\u4efb\u52a1\u5b8c\u6210\u3002", fromPath_list.size(), totalPhotoCount));
        }
    }

    /**
     * 上传视频完成后的回调
     *
     * @param counter        上传的任务计数
     * @param finishedTask   上传完成的任务
     * @param data            返回给H5的响应数据
     * @param javaScriptBridge    js通信的对象
     */
    private void onUploadVideoFinish(AtomicInteger counter, UploadTask finishedTask, TakeMediaResponse data, BridgeHost javaScriptBridge) {
        LogFacade.info(TAG, String.format("[H5\u4e0a\u4f20\u89c6\u9891\u4efb\u52a1\u5b8c\u6210] \u5f53\u524d\u4efb\u52a1\uff1a%s\uff0c\u5269\u4f59\u4efb\u52a1\u6570\uff1a%d", finishedTask, counter.get()));
        // decrementAndGet returns this call's remaining count atomically, so only the one call
        // that reaches 0 reports, even when the cover and video callbacks arrive separately.
        int taskNum = counter.decrementAndGet();

        // 处理上传结果
        if (finishedTask.getMode() == 1) {
            LogFacade.info(TAG, String.format("[H5\u4e0a\u4f20\u89c6\u9891\u4efb\u52a1\u5b8c\u6210] \u4e0a\u4f20\u6210\u529f\uff0c\u4efb\u52a1\u7c7b\u578b\uff1a%s", finishedTask.getType()));
            if (finishedTask.getType() == UploadTask.Type.IMAGE) {
                data.setCoverUrl(finishedTask.getServerUrl());
                data.setCoverResponse(finishedTask.getResponse());
            } else if (finishedTask.getType() == UploadTask.Type.VIDEO) {
                data.setUrl(finishedTask.getServerUrl());
                data.setUrlResponse(finishedTask.getResponse());
            }
        } else {
            LogFacade.error(TAG, String.format("[H5\u4e0a\u4f20\u89c6\u9891\u4efb\u52a1\u5b8c\u6210] \u4e0a\u4f20\u5931\u8d25\uff0c\u9519\u8bef\u4fe1\u606f\uff1a%s", finishedTask.getMessage()), 1);
            ToastUtils.showToast(finishedTask.getMessage());
        }

        // 检查所有任务是否完成
        if (taskNum == 0) {
            // 设置结果状态码
            int resultCode = (TextUtils.isEmpty(data.getUrl()) || TextUtils.isEmpty(data.getCoverUrl())) ? -1 : 1;
            data.setCode(resultCode);

            // 生成结果列表
            List<TakeMediaResponse> resultList = new ArrayList<>();
            // The result list holds a single copy, made before setResultList, which matches the
            // list-shaped reply the photo path sends.
            resultList.add(data.cloneObject());
            data.setResultList(resultList);

            ThreadPoolHelper.getInstance().runOnUiThread(() -> {
                if (null != javaScriptBridge && javaScriptBridge.getBridgeView() != null) {
                    // 生成响应字符串
                    String responseString = JsResponse.generateResponseString(data);

                    // 通知H5上传完成
                    LogFacade.info(TAG, "[H5\u4e0a\u4f20\u89c6\u9891\u4efb\u52a1\u5b8c\u6210] \u901a\u77e5 H5 \u4e0a\u4f20\u5b8c\u6210\uff0c\u54cd\u5e94\u6570\u636e\uff1a" + responseString);
                    javaScriptBridge.getBridgeView().callJs("finishUpload", responseString, s -> LogFacade.info(TAG, "[H5\u4e0a\u4f20\u89c6\u9891\u4efb\u52a1\u5b8c\u6210] H5 \u56de\u8c03\u5b8c\u6210\u3002"));
                } else {
                    LogFacade.warn(TAG, "[H5\u4e0a\u4f20\u89c6\u9891\u4efb\u52a1\u5b8c\u6210] WebView \u4e0a\u4e0b\u6587\u6216 JavaScript Bridge \u4e3a null\uff0c\u65e0\u6cd5\u901a\u77e5 H5\u3002", 1);
                }
            });
        }
    }

    /**
     * 打开相册选择
     *
     * @param takeMediaRequest     H5的请求的原始数据
     * @param javaScriptBridge JS与原生的交互对象
     */
    private void selectPhotos(final TakeMediaRequest takeMediaRequest, final BridgeHost javaScriptBridge, final JsCallback jsCallback) {
        LogFacade.info(TAG, "[selectPhotos] \u76f8\u518c\u9009\u62e9 takeMediaRequest:" + takeMediaRequest.toString());
        // Opens the album with the counts from getSelectablePhotoVideoCount. A cancel only logs,
        // so H5 gets no reply in that case.
        int[] countArray = getSelectablePhotoVideoCount(takeMediaRequest);
        int photoCount = countArray[0];
        int videoCount = countArray[1];
        LogFacade.info(TAG, "[selectPhotos] \u76f8\u518c\u9009\u62e9 photoCount:" + photoCount + " videoCount:" + videoCount);
        MediaService mediaService = ServiceLocator.getService(MediaService.class);
        mediaService.openAlbum(photoCount, videoCount, new SelectCallback() {
            @Override
            public void onResult(@NonNull List<Photo> photos, boolean isOriginal) {
                LogFacade.info(TAG, "[onResult]");
                handSelectFinish(photos, takeMediaRequest, javaScriptBridge, jsCallback);
            }

            @Override
            public void onCancel() {
                LogFacade.info(TAG, "[onCancel]");
            }
        });
    }

    /**
     * 处理相册选择后的流程
     *
     * @param photoList        相册选择的媒体列表
     * @param takeMediaRequest     H5的请求的原始数据
     * @param javaScriptBridge JS与原生的交互对象
     * @param jsCallback       回调
     */
    public void handSelectFinish(List<Photo> photoList, TakeMediaRequest takeMediaRequest, BridgeHost javaScriptBridge, JsCallback jsCallback) {
        LogFacade.info(TAG, "[handSelectFinish] photoList:" + Arrays.toString(photoList.toArray()));

        // An empty selection returns without replying to H5.
        if (photoList.isEmpty()) {
            return;
        }

        // The whole selection is classified by the first item's type string. A type containing
        // "video" takes the video path, where only the first item becomes an upload task. That
        // task gets both its path and its URI so uploadVideo can resolve a usable file.
        String type = photoList.get(0).getType();
        LogFacade.info(TAG, "[handSelectFinish] type:" + type);
        if (type.contains("video")) {
            notifyH5Upload(photoList.size(), MediaService.MediaType.VIDEO.ordinal(), takeMediaRequest, jsCallback);
            Photo photo = photoList.get(0);
            UploadTask uploadTask = new UploadTask();
            uploadTask.setFilePath(photo.getPath());
            uploadTask.setUri(photo.getUri().toString());
            uploadVideo(uploadTask, takeMediaRequest, javaScriptBridge);
        } else {
            notifyH5Upload(photoList.size(), MediaService.MediaType.PHOTO.ordinal(), takeMediaRequest, jsCallback);
            // fromPhotos turns every selected item into its own upload task.
            uploadPhotos(UploadTask.Companion.fromPhotos(photoList), takeMediaRequest, javaScriptBridge);
        }
    }

    /**
     * Each call builds its own listener, so the collected list and the total belong to this batch
     * alone. A null or empty list logs and returns, and H5 keeps the placeholders sent by
     * notifyH5Upload.
     */
    private void uploadPhotos(List<UploadTask> uploadTasks, TakeMediaRequest takeMediaRequest, BridgeHost javaScriptBridge) {
        if (null == uploadTasks || uploadTasks.isEmpty()) {
            LogFacade.warn(TAG, "[H5\u4e0a\u4f20\u56fe\u7247\u4efb\u52a1\u6267\u884c] \u4e0a\u4f20\u4efb\u52a1\u5217\u8868\u4e3a\u7a7a\uff0c\u4e0a\u4f20\u64cd\u4f5c\u88ab\u8df3\u8fc7\u3002", 1);
            return;
        }

        LogFacade.info(TAG, String.format("[H5\u4e0a\u4f20\u56fe\u7247\u4efb\u52a1\u6267\u884c] \u5f00\u59cb\u4e0a\u4f20\u56fe\u7247\uff0c\u603b\u4efb\u52a1\u6570\uff1a%d", uploadTasks.size()));

        for (UploadTask task : uploadTasks) {
            // Every task carries the request's upload headers.
            task.setUploadHeader(takeMediaRequest.getUploadHeader());
        }
        UploadManager.INSTANCE.uploadTasks(uploadTasks, new DefaultUploadListener() {
            // 托管列表：保存所有图片的上传数据
            public final List<TakeMediaResponse> fromPath_list = new ArrayList<>();
            // 上传的总数
            public final int total = uploadTasks.size();

            @Override
            public void onTaskSuccess(@NonNull UploadTask uploadTask) {
                LogFacade.info(TAG, String.format("[H5\u4e0a\u4f20\u56fe\u7247\u4efb\u52a1\u6267\u884c] \u4e0a\u4f20\u6210\u529f\uff0c\u4efb\u52a1\uff1a%s", uploadTask));
                onUploadPhotoFinish(fromPath_list, uploadTask, total, 1, takeMediaRequest, javaScriptBridge);
            }

            @Override
            public void onTaskFailed(@NonNull UploadTask uploadTask, @NonNull String msg) {
                LogFacade.error(TAG, String.format("[H5\u4e0a\u4f20\u56fe\u7247\u4efb\u52a1\u6267\u884c] \u4e0a\u4f20\u5931\u8d25\uff0c\u4efb\u52a1\uff1a%s\uff0c\u9519\u8bef\u4fe1\u606f\uff1a%s", uploadTask, msg), 1);
                onUploadPhotoFinish(fromPath_list, uploadTask, total, -1, takeMediaRequest, javaScriptBridge);
            }
        });
    }

    private void uploadVideo(UploadTask uploadVideoTask, TakeMediaRequest takeMediaRequest, BridgeHost javaScriptBridge) {
        LogFacade.info(TAG, "[uploadVideo] task:" + uploadVideoTask);
        // The response starts at code -1, and onUploadVideoFinish recomputes the code from the
        // URLs it collects.
        TakeMediaResponse data = generateTakeMediaResponse(takeMediaRequest, -1, MediaService.MediaType.VIDEO.ordinal());
        // resolvePath combines the task's file path and URI into one path. An empty result reports
        // at once through a counter of 1, so that single call is also the last one.
        String videoFilePath = MediaFileProcessor.INSTANCE.resolvePath(uploadVideoTask.getFilePath(), uploadVideoTask.getUri());
        LogFacade.info(TAG, "[uploadVideo] videoFilePath:" + videoFilePath);
        if (TextUtils.isEmpty(videoFilePath)) {
            onUploadVideoFinish(new AtomicInteger(1), uploadVideoTask, data, javaScriptBridge);
        } else {
            List<UploadTask> uploadTasks = new ArrayList<>();
            // Runs when MediaFileProcessor has taken a frame from the video. With a frame file,
            // the cover image and the video are uploaded as one batch counted down from 2. With
            // null, the empty image task is reported through a counter of 1, so H5 hears back
            // without any upload.
            Function1<File, Unit> onVideoFrameListener = (file) -> {
                LogFacade.info(TAG, "[uploadVideo] cover file:" + file);
                UploadTask uploadImageTask = UploadTask.Companion.createImage(null);
                if (null != file) {
                    uploadImageTask.setFile(file);
                    uploadTasks.add(uploadImageTask);
                    uploadTasks.add(UploadTask.Companion.createVideo(videoFilePath));

                    for (UploadTask task : uploadTasks) {
                        task.setUploadHeader(takeMediaRequest.getUploadHeader());
                    }
                    UploadManager.INSTANCE.uploadTasks(uploadTasks, new DefaultUploadListener() {
                        // Starts at 2, one for the cover and one for the video, and both callbacks
                        // decrement it.
                        public final AtomicInteger counter = new AtomicInteger(2);

                        @Override
                        public void onTaskFailed(@NonNull UploadTask uploadTask, @NonNull String msg) {
                            LogFacade.info(TAG, "[onError] task:" + uploadTask + " error:" + msg);
                            onUploadVideoFinish(counter, uploadTask, data, javaScriptBridge);
                        }

                        @Override
                        public void onTaskSuccess(@NonNull UploadTask uploadTask) {
                            LogFacade.info(TAG, "[onSuccess] task:" + uploadTask);
                            onUploadVideoFinish(counter, uploadTask, data, javaScriptBridge);
                        }
                    });

                } else {
                    onUploadVideoFinish(new AtomicInteger(1), uploadImageTask, data, javaScriptBridge);
                }
                return null;
            };
            MediaFileProcessor.INSTANCE.retrieveVideoFrame(videoFilePath, onVideoFrameListener);
        }
    }

    @Override
    public void handler(final BridgeHost javaScriptBridge, final String data, final JsCallback jsCallback) {
        // The request is parsed once here and captured by every callback below.
        final TakeMediaRequest takeMediaRequest = JSON.parseObject(data, TakeMediaRequest.class);
        final MediaService mediaService = ServiceLocator.getService(MediaService.class);
        // Shared by the select-media and take-media paths below. Each result first sends the
        // placeholder reply, then starts the upload.
        MediaService.MediaCallback mediaCallback = new MediaService.MediaCallback() {

            @Override
            public void onMediaResult(String appImagePath, String systemImagePath) {
                LogFacade.info(TAG, "[onTakeWaterImage] waterImagePath:" + appImagePath + " imagePath:" + systemImagePath);
                // The app-side path is used, and the system path is used only when the app-side
                // path is empty.
                String id = TextUtils.isEmpty(appImagePath) ? systemImagePath : appImagePath;
                notifyH5Upload(1, MediaService.MediaType.PHOTO.ordinal(), takeMediaRequest, jsCallback);
                List<UploadTask> list = new ArrayList<>();
                list.add(UploadTask.Companion.createImage(id));
                uploadPhotos(list, takeMediaRequest, javaScriptBridge);
            }

            @Override
            public void onVideoResult(String videoPath) {
                // A returned video reports a single placeholder and then goes through the
                // cover-plus-video upload.
                notifyH5Upload(1, MediaService.MediaType.VIDEO.ordinal(), takeMediaRequest, jsCallback);
                UploadTask uploadVideoTask = UploadTask.Companion.createVideo(videoPath);
                uploadVideo(uploadVideoTask, takeMediaRequest, javaScriptBridge);
            }
        };

        // "select" with maxImagesCount above 0 opens the album picker for multiple items.
        // Otherwise the service's own selector is used with the accept types. Any other action
        // captures new media.
        if ("select".equals(takeMediaRequest.getAction())) {
            if (takeMediaRequest.getMaxImagesCount() > 0) {
                selectPhotos(takeMediaRequest, javaScriptBridge, jsCallback);
            } else {
                mediaService.selectMedia(takeMediaRequest.getAcceptTypes(), mediaCallback);
            }
        } else {
            // Any kind other than ALL or VIDEO, unknown values included, is forced to PHOTO before
            // it is mapped to a media type.
            if (takeMediaRequest.getKind() != MediaService.MediaType.ALL.ordinal()
                    && takeMediaRequest.getKind() != MediaService.MediaType.VIDEO.ordinal()) {
                takeMediaRequest.setKind(MediaService.MediaType.PHOTO.ordinal());
            }

            WaterMakerData waterMakerData = getPhotoWater(takeMediaRequest);
            HashMap<String, Object> params = new HashMap<>();

            params.put("media_call_type", MediaService.MediaType.getMediaType(takeMediaRequest.getKind()));
            // This is null when no watermark applies; see getPhotoWater.
            params.put("media_water_marker", waterMakerData);
            params.put("media_viewfinder", takeMediaRequest.getCameraViewfinder());
            params.put("media_picture_edit", takeMediaRequest.isNeedPictureEdit());

            // A recording limit is passed only when it is positive, so 0 or a negative value adds
            // no limit entry to params.
            if (takeMediaRequest.getRecordVideoTime() > 0) {
                params.put("media_record_video_time", takeMediaRequest.getRecordVideoTime());
            }

            mediaService.takeMedia(params, mediaCallback);
        }
    }
}
