/*
 * Declares system calls for app config, server time and app version, plus a report whose fields
 * are an untyped map. Each returns a raw body.
 */
package com.elsazo.omp.network.loader;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests of {@link com.elsazo.omp.network.loader.impl.SystemLoader}.
 */
public interface ReportApi {

    Observable<ResponseBody> getAppConfig();

    Observable<ResponseBody> getSystemTime();

    Observable<ResponseBody> postReport(Map<String, Object> params);

    Observable<ResponseBody> getAppVersion();
}
