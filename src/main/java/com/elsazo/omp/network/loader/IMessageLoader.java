package com.elsazo.omp.network.loader;

import com.elsazo.omp.modules.message.model.net.MessageRequest;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests of {@link com.elsazo.omp.network.loader.impl.MessageLoader}.
 */
public interface IMessageLoader {

    Observable<ResponseBody> clearMessages();

    Observable<ResponseBody> getMessageDetail(String messageRecordId);

    Observable<ResponseBody> getMessageList();

    Observable<ResponseBody> getUnreadCount();

    Observable<ResponseBody> readMessage(MessageRequest request);

    Observable<ResponseBody> sendMessage(MessageRequest request);
}
