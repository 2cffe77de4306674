/*
 * Maps message features onto MessageApi: today's and historical message lists, marking one or all
 * messages read, the reminder, and the employee invite message. Only the two list calls send a
 * body, built from a MessageRequest by ObjectUtils.toMap and passed through signParams. The rest
 * are bare GET or PUT requests whose only input, if any, is a path segment.
 */
package com.elsazo.omp.network.loader.impl;

import com.elsazo.mxbase.utils.ObjectUtils;
import com.elsazo.omp.modules.message.model.net.MessageRequest;
import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.IMessageLoader;
import com.elsazo.omp.network.loader.RetrofitManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public class MessageLoader extends NetRequestUtils implements IMessageLoader {

    public MessageApi api;

    public MessageLoader() {
        this.api = RetrofitManager.getInstance().create(MessageApi.class);
    }

    @Override
    public Observable<ResponseBody> getInviteMessage() {
        return applySchedulers(api.getInviteMessage());
    }

    @Override
    public Observable<ResponseBody> readMessage(String messageRecordId) {
        // messageRecordId becomes the last path segment of a PUT; a null id makes Retrofit reject
        // the request with IllegalArgumentException.
        return applySchedulers(api.readMessage(messageRecordId));
    }

    @Override
    public Observable<ResponseBody> getMessageReminder() {
        return applySchedulers(api.getMessageReminder());
    }

    @Override
    public Observable<ResponseBody> readAllMessages() {
        // A PUT with no body and no id, so nothing sent from here limits which messages get
        // marked.
        return applySchedulers(api.oneClickReadMessage());
    }

    @Override
    public Observable<ResponseBody> getHistoryMessages(MessageRequest request) {
        Map<String, Object> params = ObjectUtils.toMap(request);
        // The history and today lists take the same MessageRequest type; only the endpoint
        // differs.
        return applySchedulers(api.historyMessage(signParams(params)));
    }

    @Override
    public Observable<ResponseBody> getTodayMessages(MessageRequest request) {
        Map<String,Object> params = ObjectUtils.toMap(request);
        return applySchedulers(api.currentDayMessage(signParams(params)));
    }

    /**
     * The invite-message endpoint lives under shopEmployee, not message/v1, so changing the
     * message base path would not move it.
     */
    public interface MessageApi {
        /**
         * 当日消息
         */
        @POST("/omp/app/message/v1/currentDayMessage")
        Observable<ResponseBody> currentDayMessage(@Body Map<String, Object> params);

        /**
         * 历史消息
         */
        @POST("/omp/app/message/v1/historyMessage")
        Observable<ResponseBody> historyMessage(@Body Map<String, Object> params);

        /**
         * 全部已读
         */
        @PUT("/omp/app/message/v1/oneClickReadMessage")
        Observable<ResponseBody> oneClickReadMessage();

        /**
         * 获取消息提醒
         */
        @GET("/omp/app/message/v1/getMessageReminder")
        Observable<ResponseBody> getMessageReminder();

        /**
         * 单条消息已读
         */
        @PUT("/omp/app/message/v1/readMessage/{messageRecordId}")
        Observable<ResponseBody> readMessage(@Path("messageRecordId") String messageRecordId);

        /**
         * 员工邀请消息
         */
        @GET("/omp/app/franchisees/shopEmployee/v1/getEmployeeInviteMessage")
        Observable<ResponseBody> getInviteMessage();


    }
}
