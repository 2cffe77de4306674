/*
 * Loads the POS material tab configuration by posting an empty map, passed through signParams, to
 * posMaterialTab, and returns the unparsed response.
 */
package com.elsazo.omp.network.loader.impl;

import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.IPosMaterialTabLoader;
import com.elsazo.omp.network.loader.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class PosMaterialTabLoader extends NetRequestUtils implements IPosMaterialTabLoader {

    /**
     * Final, so the implementation made in the constructor is the one every call uses.
     */
    public final PosMaterialTabApi api;

    public PosMaterialTabLoader() {
        this.api = RetrofitManager.getInstance().create(PosMaterialTabApi.class);
    }

    @Override
    public Observable<ResponseBody> getPosMaterialTab() {
        // No caller input reaches this request; whatever the body holds comes from signParams
        // alone.
        return applySchedulers(api.getPosMaterialTab(signParams(new HashMap<>())));
    }

    public interface PosMaterialTabApi {

        /**
         * POS物料tab配置
         *
         * @param params 参数
         */
        @POST("/omp/app/base/tab/v2/posMaterialTab")
        Observable<ResponseBody> getPosMaterialTab(@Body Map<String, Object> params);
    }

}
