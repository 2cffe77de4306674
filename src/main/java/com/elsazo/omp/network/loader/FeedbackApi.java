package com.elsazo.omp.network.loader;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests of {@link com.elsazo.omp.network.loader.impl.MsgPushLoaderImpl}.
 */
public interface FeedbackApi {

    Observable<ResponseBody> getFeedback(String type);

    Observable<ResponseBody> registerPushClientId(String clientIdorToken, String versionCode, int isForce);
}
