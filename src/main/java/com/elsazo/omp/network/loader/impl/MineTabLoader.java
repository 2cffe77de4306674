package com.elsazo.omp.network.loader.impl;

import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.IMineTabLoader;
import com.elsazo.omp.network.loader.RetrofitManager;

import io.reactivex.z;

import java.util.HashMap;
import java.util.Map;

import okhttp3.b0;

import retrofit2.http.a;
import retrofit2.http.o;

public class MineTabLoader extends NetRequestUtils implements IMineTabLoader {

    public MineTabApi api;

    public MineTabLoader() {
        this.api = RetrofitManager.getInstance().create(MineTabApi.class);
    }

    @Override
    public z<b0> getHomeData() {
        return applySchedulers(api.getMineTab(signParams(new HashMap<>())));
    }

    public interface MineTabApi {
        /**
         * 我的tab配置信息
         * @param params 参数
         */
        @o("/omp/app/base/tab/v2/mineTab")
        z<b0> getMineTab(@a Map<String, Object> params);
    }
}
