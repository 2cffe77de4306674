package com.elsazo.omp.network.loader.impl;

import com.elsazo.mxbase.utils.ObjectUtils;
import com.elsazo.omp.modules.message.model.net.MessageRequest;
import com.elsazo.omp.network.base.NetRequestUtils;
import com.elsazo.omp.network.loader.IMessageLoader;
import com.elsazo.omp.network.loader.RetrofitManager;

import io.reactivex.z;

import java.util.Map;

import okhttp3.b0;

import retrofit2.http.a;
import retrofit2.http.f;
import retrofit2.http.o;
import retrofit2.http.p;
import retrofit2.http.s;

public class MessageLoader extends NetRequestUtils implements IMessageLoader {

    public MessageApi api;

    public MessageLoader() {
        this.api = RetrofitManager.getInstance().create(MessageApi.class);
    }

    @Override
    public z<b0> clearMessages() {
        return applySchedulers(api.getInviteMessage());
    }

    @Override
    public z<b0> getMessageDetail(String messageRecordId) {
        return applySchedulers(api.readMessage(messageRecordId));
    }

    @Override
    public z<b0> getMessageList() {
        return applySchedulers(api.getMessageReminder());
    }

    @Override
    public z<b0> getUnreadCount() {
        return applySchedulers(api.oneClickReadMessage());
    }

    @Override
    public z<b0> readMessage(MessageRequest request) {
        Map<String, Object> params = ObjectUtils.toMap(request);
        return applySchedulers(api.historyMessage(signParams(params)));
    }

    @Override
    public z<b0> sendMessage(MessageRequest request) {
        Map<String,Object> params = ObjectUtils.toMap(request);
        return applySchedulers(api.currentDayMessage(signParams(params)));
    }

    public interface MessageApi {
        /**
         * 当日消息
         */
        @o("/omp/app/message/v1/currentDayMessage")
        z<b0> currentDayMessage(@a Map<String, Object> params);

        /**
         * 历史消息
         */
        @o("/omp/app/message/v1/historyMessage")
        z<b0> historyMessage(@a Map<String, Object> params);

        /**
         * 全部已读
         */
        @p("/omp/app/message/v1/oneClickReadMessage")
        z<b0> oneClickReadMessage();

        /**
         * 获取消息提醒
         */
        @f("/omp/app/message/v1/getMessageReminder")
        z<b0> getMessageReminder();

        /**
         * 单条消息已读
         */
        @p("/omp/app/message/v1/readMessage/{messageRecordId}")
        z<b0> readMessage(@s("messageRecordId") String messageRecordId);

        /**
         * 员工邀请消息
         */
        @f("/omp/app/franchisees/shopEmployee/v1/getEmployeeInviteMessage")
        z<b0> getInviteMessage();


    }
}
