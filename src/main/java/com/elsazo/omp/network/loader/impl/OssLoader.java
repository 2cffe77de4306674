package com.elsazo.omp.network.loader.impl;

import android.text.TextUtils;

import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.IOssLoader;
import com.elsazo.omp.network.loader.RetrofitManager;

import io.reactivex.z;

import java.util.HashMap;
import java.util.Map;

import okhttp3.b0;

import retrofit2.http.a;
import retrofit2.http.i;
import retrofit2.http.s;

public class OssLoader extends NetRequestUtils implements IOssLoader {

    public final OssApi api;

    public OssLoader() {
        this.api = RetrofitManager.getInstance().create(OssApi.class);
    }

    @Override
    public z<b0> getByKeyValue(String uploadExtra, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            fileName = "and_" + System.currentTimeMillis();
        }
        return applySchedulers(api.getUploadImageSign(uploadExtra, fileName));
    }

    @Override
    public z<b0> postByKeyValue(String uploadExtra, String objectId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("objectId", objectId);
        return applySchedulers(api.getFileCloudDetail(uploadExtra, signParams(params)));
    }

    public interface OssApi {
        /**
         * 获取OSS签名
         */
        @retrofit2.http.o("/omp/oss/api/huawei/getUploadImageSign/{fileName}")
        z<b0> getUploadImageSign(@i("uploadExtra") String uploadExtra,
                                               @s("fileName") String fileName);

        /**
         * 获取文件在OSS中的地址
         */
        @retrofit2.http.o("/omp/oss/api/huawei/getFileCloudDetail")
        z<b0> getFileCloudDetail(@i("uploadExtra") String uploadExtra, @a Map<String, Object> params);
    }
}
