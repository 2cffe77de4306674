/*
 * Declares one call for work history between a start time and an end time, both given as Strings.
 */
package com.elsazo.omp.network.loader;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests of {@link com.elsazo.omp.network.loader.impl.TravelPlanLoaderImpl}.
 */
public interface PasswordApi {

    Observable<ResponseBody> getWorkHistory(String startTime, String endTime);
}
