/*
 * Declares two push-registration calls, one by message type and one by client id, registration id
 * and int type, each returning a raw body.
 */
package com.elsazo.omp.network.loader;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests of {@link com.elsazo.omp.network.loader.impl.MsgPushLoaderImpl}.
 */
public interface FeedbackApi {

    Observable<ResponseBody> registerMsgPush(String type);

    Observable<ResponseBody> registerPushClientId(String clientId, String regId, int regType);
}
