/*
 * Declares the message calls: invite and reminder lookups, marking one or all messages read, and
 * today's and history lists, which share one MessageRequest type. Each returns an Observable of
 * the raw response body.
 */
package com.elsazo.omp.network.loader;

import com.elsazo.omp.modules.message.model.net.MessageRequest;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests of {@link com.elsazo.omp.network.loader.impl.MessageLoader}.
 */
public interface IMessageLoader {

    Observable<ResponseBody> getInviteMessage();

    Observable<ResponseBody> readMessage(String messageRecordId);

    Observable<ResponseBody> getMessageReminder();

    Observable<ResponseBody> readAllMessages();

    Observable<ResponseBody> getHistoryMessages(MessageRequest request);

    Observable<ResponseBody> getTodayMessages(MessageRequest request);
}
