/*
 * Keeps one Api, made on the first getApi call, whose Retrofit service comes from the shared
 * RetrofitManager. Each Api method adds the timestamp through signParams. It then returns a cold
 * Observable that makes the call on an I/O thread and delivers the answer on the main thread, so
 * nothing is sent until a caller subscribes.
 */
package com.elsazo.omp.network;

import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Requests outside the loaders: the cloud video upload's credentials and media asset
 * (UploadServiceImpl's video steps), on the app's Retrofit client.
 */
public final class NetworkManager {

    private static final NetworkManager instance = new NetworkManager();

    private Api api;

    private NetworkManager() {
    }

    public static NetworkManager getInstance() {
        return instance;
    }

    /**
     * Synchronized, so concurrent first calls share one Api.
     */
    public synchronized Api getApi() {
        if (api == null) {
            api = new Api();
        }
        return api;
    }

    /** The video upload requests, each run off the calling thread. */
    public static final class Api extends NetRequestUtils {

        /**
         * Built once per Api, from whatever RetrofitManager.getInstance() returns at that time.
         */
        private final VideoService service = RetrofitManager.getInstance().create(VideoService.class);

        /** 视频上传临时凭证（AK/SK/securityToken、VOD 项目与域名） */
        public Observable<ResponseBody> getVideoToken() {
            return applySchedulers(service.getVideoToken(signParams(new HashMap<>())));
        }

        /** 为文件创建媒资，返回媒资 id 与上传位置（bucket、objectKey） */
        public Observable<ResponseBody> createVideoAsset(String fileName) {
            // The file name goes into the URL path, while the body carries only the timestamp.
            return applySchedulers(service.createVideoAsset(fileName, signParams(new HashMap<>())));
        }

        /** 确认媒资上传结果，返回云端地址 */
        public Observable<ResponseBody> confirmVideoAsset(String assetId, String status) {
            Map<String, Object> params = new HashMap<>();
            params.put("assetId", assetId);
            params.put("status", status);
            return applySchedulers(service.confirmVideoAsset(signParams(params)));
        }
    }

    interface VideoService {
        /**
         * A leading "/" makes Retrofit resolve each path from the host root and ignore any path
         * part of the base URL.
         */
        @POST("/omp/oss/api/huawei/getVideoToken")
        Observable<ResponseBody> getVideoToken(@Body Map<String, Object> params);

        @POST("/omp/oss/api/huawei/createVideoAsset/{fileName}")
        Observable<ResponseBody> createVideoAsset(@Path("fileName") String fileName, @Body Map<String, Object> params);

        @POST("/omp/oss/api/huawei/confirmVideoAsset")
        Observable<ResponseBody> confirmVideoAsset(@Body Map<String, Object> params);
    }
}
