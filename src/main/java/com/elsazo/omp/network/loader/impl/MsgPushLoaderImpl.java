/*
 * Registers for push messages by posting maps, passed through signParams, to one shared endpoint,
 * msgpush/register, on a Retrofit proxy created per instance. registerMsgPush posts an empty map,
 * while registerPushClientId fills in client, registration and brand details. Both results pass
 * through applySchedulers.
 */
package com.elsazo.omp.network.loader.impl;

import com.elsazo.omp.base.utils.RomUtils;
import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.FeedbackApi;
import com.elsazo.omp.network.loader.RetrofitManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class MsgPushLoaderImpl extends NetRequestUtils implements FeedbackApi {

    public MsgPushApi msgPushApi = RetrofitManager.getInstance().create(MsgPushApi.class);

    @Override
    public Observable<ResponseBody> registerMsgPush(String type) {
        HashMap<String, Object> params = new HashMap<>();
        return applySchedulers(msgPushApi.registerMsgPush(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> registerPushClientId(String clientId, String regId, int regType) {
        Map<String, Object> params = new HashMap<>();
        params.put("clientId", clientId);
        // clientType is fixed to the string "1" on every call, not taken from the caller.
        params.put("clientType", "1");
        params.put("regId", regId);
        // regType is sent as a number.
        params.put("regType", regType);
        // brand is read from RomUtils.getChannel() at call time instead of being passed in.
        params.put("brand", RomUtils.getChannel());
        return applySchedulers(msgPushApi.registerPushClientInfo(signParams(params)));
    }

    /**
     * Both methods post to the same path; only the body they are given differs.
     */
    public interface MsgPushApi {

        /**
         * 注册消息推送
         *
         * @param params 空
         * @return RxJava
         */
        @POST("/omp/app/my/v1/msgpush/register")
        Observable<ResponseBody> registerMsgPush(@Body Map<String, Object> params);

        /**
         * 注册消息推送
         *
         * @param params clientId/clientType/regId/regType/brand
         * @return RxJava
         */
        @POST("/omp/app/my/v1/msgpush/register")
        Observable<ResponseBody> registerPushClientInfo(@Body Map<String, Object> params);
    }
}
