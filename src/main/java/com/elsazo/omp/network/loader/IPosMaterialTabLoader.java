/*
 * Declares one call for the POS material tab, returned as an Observable of the raw response body.
 */
package com.elsazo.omp.network.loader;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests of {@link com.elsazo.omp.network.loader.impl.PosMaterialTabLoader}.
 */
public interface IPosMaterialTabLoader {

    Observable<ResponseBody> getPosMaterialTab();
}
