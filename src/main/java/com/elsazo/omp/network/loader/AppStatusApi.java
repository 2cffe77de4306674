/*
 * Declares a single call for schedule cards, returned as an Observable of the raw response body.
 */
package com.elsazo.omp.network.loader;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests of {@link com.elsazo.omp.network.loader.impl.TravelTabLoaderImpl}.
 */
public interface AppStatusApi {

    Observable<ResponseBody> getScheduleCards();
}
