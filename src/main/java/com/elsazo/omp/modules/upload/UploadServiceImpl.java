/*
 * Uploads a local file and reports a cloud URL through UploadCallback, and uploadFile picks one of
 * two paths. Images go in one multipart POST through OkHttp, and every result is posted to the UI
 * thread. Videos run a four-step chain: fetch temporary credentials, create a media asset, do a
 * multipart upload with the VOD SDK on a pool thread, then confirm the asset so the server returns
 * the final URL. Each step starts the next only from its own success callback. A failed step
 * reports through onError instead of going on.
 */
package com.elsazo.omp.modules.upload;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.huawei.upload.common.obs.model.FileMeta;
import com.huawei.upload.vod.client.ObsConfig;
import com.huawei.upload.vod.client.VodClient;
import com.huawei.upload.vod.client.VodConfig;
import com.huawei.upload.vod.service.ObsService;
import com.elsazo.mxbase.utils.LogUtil;
import com.elsazo.omp.base.INoProguard;
import com.elsazo.omp.base.utils.FilePathUtil;
import com.elsazo.omp.base.utils.FileUtils;
import com.elsazo.omp.modules.account.AccountService;
import com.elsazo.omp.modules.media.MediaService;
import com.elsazo.omp.network.ApiUrls;
import com.elsazo.omp.network.NetworkManager;
import com.elsazo.omp.network.base.BaseNetObserver;
import com.elsazo.service.ServiceLocator;
import com.elsazo.service.ServiceRegister;
import com.elsazo.threadpool.ThreadPoolHelper;
import com.obs.services.model.PartEtag;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

@ServiceRegister(serviceApi = UploadService.class, servicePath = "com.elsazo.omp.modules.upload.UploadServiceImpl")
public class UploadServiceImpl implements UploadService {

    public static final String TAG = "UploadServiceImpl";

    // 协议错误 -1xxx
    public static int ERROR_CODE_DATA_EMPTY = -1001;   // data 为空

    public static int ERROR_CODE_JSON_PARSE = -1002;   // json解析

    public static int ERROR_CODE_BODY_EMPTY = -1003;   // body 为空

    /**
     * Used only by the image path, when OkHttp reports an IOException; the video steps pass -1 or
     * the server's own code instead.
     */
    public static int ERROR_CODE_NETWORK = -1004;      // 网络异常

    /**
     * 图片上传：  通过接口实现
     */
    private void uploadImageFile(final String url, String filePath, final UploadCallback callback) {
        // The path is resolved with FilePathUtil.getRealPath before the existence check; a missing
        // file is reported with code 0 and no request is sent.
        String realPath  = FilePathUtil.getRealPath(filePath);
        boolean isExists = FileUtils.pathExists(realPath);
        if (!isExists) {
            callback.onError(0, "文件不存在");
            return;
        }
        File file   = new File(realPath);
        OkHttpClient client = UploadClient.INSTANCE.getOkHttpClient();
        // The whole file is sent as a single form part named "file", under the file's own name.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file))
                .build();
        // The Access-Token header carries the token from AccountService. enqueue runs the call
        // asynchronously, so OkHttp calls back on a background thread, and each outcome below is
        // re-posted with runOnUiThread before it reaches the caller.
        client.newCall(new Request.Builder().addHeader("Access-Token", ServiceLocator.getService(AccountService.class).getToken()).url(url).post(requestBody).build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        ThreadPoolHelper.getInstance().runOnUiThread(() -> {
                            if (callback != null) {
                                callback.onError(ERROR_CODE_NETWORK, e.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        // Only the JSON body decides the outcome; the response status code is not
                        // read.
                        ResponseBody body = response.body();
                        if (body != null) {
                            String bodyStr = body.string();
                            try {
                                JSONObject object = JSON.parseObject(bodyStr);
                                // A body with a "data" key counts as success: cloudUrl is read
                                // from that object and returned with the PHOTO ordinal as the
                                // media type, e.g. {"data":{"cloudUrl":"u"}} gives onSuccess with
                                // url "u".
                                if (object.containsKey("data")) {
                                    final String cloudUrl = object.getJSONObject("data").getString("cloudUrl");
                                    ThreadPoolHelper.getInstance().runOnUiThread(() -> {
                                        if (callback != null) {
                                            callback.onSuccess(new UploadResult(cloudUrl, MediaService.MediaType.PHOTO.ordinal()));
                                        }
                                    });
                                } else {
                                    // Without "data", the server's own code and msg are forwarded
                                    // when code is present; a body such as {"msg":"x"} with no
                                    // code falls back to ERROR_CODE_DATA_EMPTY.
                                    final Integer code = object.getInteger("code");
                                    final String  msg  = object.getString("msg");
                                    if (code != null) {
                                        ThreadPoolHelper.getInstance().runOnUiThread(() -> {
                                            if (callback != null) {
                                                callback.onError(code, msg);
                                            }
                                        });
                                    } else {
                                        ThreadPoolHelper.getInstance().runOnUiThread(() -> {
                                            if (callback != null) {
                                                callback.onError(ERROR_CODE_DATA_EMPTY, "图片上传失败");
                                            }
                                        });
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception thrown while parsing or reading the body, such as
                                // a body that is not JSON, ends here as ERROR_CODE_JSON_PARSE.
                                ThreadPoolHelper.getInstance().runOnUiThread(() -> {
                                    if (callback != null) {
                                        callback.onError(ERROR_CODE_JSON_PARSE, "图片上传失败:");
                                    }
                                });
                            }
                        } else {
                            ThreadPoolHelper.getInstance().runOnUiThread(() -> {
                                if (callback != null) {
                                    callback.onError(ERROR_CODE_BODY_EMPTY, "图片上传失败");
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 视频上传：   结合华为云VOD SDK实现
     * step1： 获取用户鉴权token
     */
    private void uploadVideoStep1(final String filePath, final UploadCallback callback) {
        // Step 1 maps the token response onto HwVideoToken and hands it straight to step 2. On
        // failure the server code is kept and the message wrapped, and step 2 never runs.
        NetworkManager.getInstance()
                .getApi()
                .getVideoToken()
                .subscribe(new BaseNetObserver() {
                    @Override
                    public void onObjectData(@NonNull JSONObject t) {
                        HwVideoToken videoToken = t.toJavaObject(HwVideoToken.class);
                        uploadVideoStep2(videoToken, filePath, callback);
                    }

                    @Override
                    public void showError(int errCode, String errMsg) {
                        if (callback != null) {
                            callback.onError(errCode, String.format("获取Token异常（%s）", errMsg));
                        }
                    }
                });
    }

    /**
     * step2：  创建上传资源
     */
    private void uploadVideoStep2(final HwVideoToken token, String filePath, final UploadCallback callback) {
        if (filePath.startsWith("file://")) {
            filePath = filePath.replace("file://", "");
        } else if (filePath.startsWith("content://")) {
            filePath = FilePathUtil.getRealPath(filePath);
        }
        final String finalPath;
        try {
            File file = new File(filePath);
            // finalPath is needed because filePath is reassigned above, and the lambda below can
            // capture only an effectively final variable.
            finalPath = filePath;
            // Only the file name is sent; the response carries the asset id and a target with the
            // bucket and object key that step 3 uploads to.
            NetworkManager.getInstance()
                    .getApi()
                    .createVideoAsset(file.getName())
                    .subscribe(new BaseNetObserver() {
                        @Override
                        public void onObjectData(@NonNull JSONObject t) {
                            HwAsset hwAsset = t.toJavaObject(HwAsset.class);
                            // A response without a target is routed into this observer's own
                            // showError with -1. Otherwise step 3 is handed to the thread pool
                            // instead of running inside the observer callback.
                            if (hwAsset.target != null) {
                                ThreadPoolHelper.getInstance().execute(()-> uploadVideoStep3(token, hwAsset, finalPath, callback));
                            } else {
                                showError(-1, "创建媒资失败");
                            }
                        }

                        @Override
                        public void showError(int errCode, String errMsg) {
                            if (callback != null) {
                                callback.onError(errCode, errMsg);
                            }
                        }
                    });
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(-1, "创建媒资失败");
            }
        }
    }

    /**
     * step3：  纯obs实现视频文件上传
     */
    private void uploadVideoStep3(HwVideoToken hwToken, final HwAsset hwAsset, String key, final UploadCallback callback) {
        try {
            LogUtil.infoTag(TAG, "uploadVideoStep3:");
            // Step 3 builds a VOD client from the step 1 credentials: access, secret and
            // securityToken become the AK, SK and security token, and both endpoints come from the
            // HwVideoToken helpers.
            VodConfig vodConfig = new VodConfig();
            vodConfig.setProjectId(hwToken.vodProjectId);
            vodConfig.setEndPoint(hwToken.getVodEndPoint());
            vodConfig.setAk(hwToken.access);
            vodConfig.setSk(hwToken.secret);
            vodConfig.setSecuritytoken(hwToken.securityToken);
            ObsConfig obsConfig = new ObsConfig();
            obsConfig.setEndPoint(hwToken.getObsEndPoint());
            obsConfig.setPartSize(5);
            obsConfig.setConcurrencyLevel(3);
            VodClient vodClient = new VodClient(vodConfig, obsConfig);
            // The local path (key) is the source, and the asset's bucket and objectKey name the
            // destination, so this relies on the non-null target that step 2 checked.
            Object uploadVideoFileResult = vodClient.multipartUploadFile(new FileMeta(key, hwAsset.target.bucket, hwAsset.target.objectKey),
                    new ObsService
                            .OnPartEtagUploadedListener() {
                        @Override
                        public void onInitMultiUploadPart(String plainUploadId) {
                            LogUtil.infoTag(TAG, "Init uploadId: " + plainUploadId);
                        }

                        @Override
                        public void onCompleteMultiUpload(String plainUploadId) {
                            LogUtil.infoTag(TAG, "Completed uploadId: " + plainUploadId);
                            // Only a completed multipart upload starts step 4, which confirms the
                            // asset with status CREATED.
                            uploadVideoStep4(hwAsset.asset_id, "CREATED", callback);
                        }

                        @Override
                        public void onUploadEachPart(PartEtag partEtag, String objectKey, int progressCallbackNumber) {
                            // Per-part progress is only logged; the caller's callback gets no
                            // progress events.
                            LogUtil.infoTag(TAG, partEtag.toString() + " is end !  Progress: " + progressCallbackNumber);
                        }

                        @Override
                        public void onError(Throwable error) {
                            LogUtil.errorTag(TAG, "onError : " + error.getMessage());
                            // Upload errors reach the caller as -1 with the SDK message; unlike
                            // the image path, these calls are not posted to the UI thread.
                            if (callback != null) {
                                callback.onError(-1,
                                        String.format("上传失败: (%s) ", error.getMessage()));
                            }
                        }
                    });
            LogUtil.errorTag(TAG, JSON.toJSONString(uploadVideoFileResult));
        } catch (Exception e) {
            // Exceptions thrown while building the client or running the upload are reported the
            // same way, as -1.
            LogUtil.errorTag(TAG, "e:" + e.getMessage());
            if (callback != null) {
                callback.onError(-1,
                        String.format("上传失败: (%s) ", e.getMessage()));
            }
        }
    }

    /**
     * step4：  上传成功确认
     */
    private void uploadVideoStep4(String assetId, String status, final UploadCallback callback) {
        // Step 4 confirms the asset, and the server's cloudUrl is the final address. An empty or
        // missing cloudUrl counts as failure, e.g. {"cloudUrl":""} gives onError(-1, ...), so
        // onSuccess always carries a non-empty URL with the VIDEO ordinal.
        NetworkManager.getInstance()
                .getApi()
                .confirmVideoAsset(assetId, status)
                .subscribe(new BaseNetObserver() {
                    @Override
                    public void onObjectData(@NonNull JSONObject t) {
                        if (callback != null) {
                            String url = t.getString("cloudUrl");
                            if (!TextUtils.isEmpty(url)) {
                                callback.onSuccess(new UploadResult(url, MediaService.MediaType.VIDEO.ordinal()));
                            } else {
                                callback.onError(-1, String.format("视频资源确认异常（%s）", "url无效"));
                            }
                        }
                    }

                    @Override
                    public void showError(int errCode, String errMsg) {
                        if (callback != null) {
                            callback.onError(errCode, String.format("视频资源确认异常（%s）", errMsg));
                        }
                    }
                });
    }

    @Override
    public void uploadFile(String filePath, FileExt ext, UploadCallback callback) {
        // Only MP4 selects the video chain; JPEG, and also a null ext, fall through to the image
        // upload, since MP4.equals(null) is false.
        if (FileExt.MP4.equals(ext)) {
            uploadVideoStep1(filePath, callback);
        } else {
            uploadImageFile(ApiUrls.getUploadUrl(), filePath, callback);
        }
    }

    @Override
    public int version() {
        return 1;
    }

    @Override
    public String serviceClassPath() {
        // Returns the same string as servicePath in the @ServiceRegister annotation above.
        return "com.elsazo.omp.modules.upload.UploadServiceImpl";
    }

    /**
     * Temporary credentials from the token API. fastjson maps the response onto these public
     * fields by name, so the names must equal the JSON keys.
     */
    public static class HwVideoToken implements INoProguard {

        public String access;

        public String expiresAt;

        public String secret;

        public String securityToken;

        public String vodProjectId;

        public String vodServerEndpoint; // VOD 服务域名

        /**
         * Builds the OBS host by replacing every "vod" in the VOD host, e.g.
         * vod.region.example.com becomes obs.region.example.com. No scheme is added here, unlike
         * getVodEndPoint, and vodServerEndpoint must be non-null.
         */
        public String getObsEndPoint() {
            return vodServerEndpoint.replace("vod", "obs");
        }

        public String getVodEndPoint() {
            return "https://" + vodServerEndpoint;
        }
    }

    /**
     * Asset created in step 2 and mapped from JSON by field name: asset_id is sent back in step 4,
     * and target's bucket and objectKey give the upload destination in step 3.
     */
    public static class HwAsset implements INoProguard {

        public String    asset_id; // 媒资id

        public Target    target;    // 上传相关信息

        public String    video_upload_url; // 上传相关信息

        public static class Target implements INoProguard{
            public String  bucket;
            public String  location;
            public String  objectKey;
        }
    }
}
