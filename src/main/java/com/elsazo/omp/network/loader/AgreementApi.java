/*
 * Declares two backlog queries, each giving an RxJava Observable of the raw, unparsed OkHttp
 * response body.
 */
package com.elsazo.omp.network.loader;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests of {@link com.elsazo.omp.network.loader.impl.BacklogLoaderImpl}.
 */
public interface AgreementApi {

    Observable<ResponseBody> getBacklogCount();

    Observable<ResponseBody> getBacklogTab();
}
