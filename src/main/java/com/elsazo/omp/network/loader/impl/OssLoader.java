/*
 * Requests upload signatures and stored-file details from the object-storage endpoints declared in
 * OssApi. Both calls forward the caller's uploadExtra as an HTTP header.
 */
package com.elsazo.omp.network.loader.impl;

import retrofit2.http.POST;
import android.text.TextUtils;

import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.IOssLoader;
import com.elsazo.omp.network.loader.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Path;

public class OssLoader extends NetRequestUtils implements IOssLoader {

    public final OssApi api;

    public OssLoader() {
        this.api = RetrofitManager.getInstance().create(OssApi.class);
    }

    @Override
    public Observable<ResponseBody> getHWSign(String uploadExtra, String fileName) {
        // TextUtils.isEmpty treats null and "" alike. Either one gets a generated name of "and_"
        // plus the current millisecond clock, so two calls in the same millisecond produce the
        // same name.
        if (TextUtils.isEmpty(fileName)) {
            fileName = "and_" + System.currentTimeMillis();
        }
        return applySchedulers(api.getUploadImageSign(uploadExtra, fileName));
    }

    @Override
    public Observable<ResponseBody> getFileCloudDetail(String uploadExtra, String objectId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("objectId", objectId);
        // objectId goes in the body after signParams, while uploadExtra stays a header; Retrofit
        // omits the header when uploadExtra is null.
        return applySchedulers(api.getFileCloudDetail(uploadExtra, signParams(params)));
    }

    public interface OssApi {
        /**
         * 获取OSS签名
         */
        @POST("/omp/oss/api/huawei/getUploadImageSign/{fileName}")
        Observable<ResponseBody> getUploadImageSign(@Header("uploadExtra") String uploadExtra,
                                               @Path("fileName") String fileName);

        /**
         * 获取文件在OSS中的地址
         */
        @POST("/omp/oss/api/huawei/getFileCloudDetail")
        Observable<ResponseBody> getFileCloudDetail(@Header("uploadExtra") String uploadExtra, @Body Map<String, Object> params);
    }
}
