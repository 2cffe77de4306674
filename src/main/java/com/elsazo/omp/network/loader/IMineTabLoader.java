/*
 * Declares one call for the mine tab, returned as an Observable of the raw response body.
 */
package com.elsazo.omp.network.loader;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests of {@link com.elsazo.omp.network.loader.impl.MineTabLoader}.
 */
public interface IMineTabLoader {

    Observable<ResponseBody> getMineTab();
}
