/*
 * Declares two calls that both carry uploadExtra: getHWSign by file name and getFileCloudDetail by
 * object id, each giving a raw body.
 */
package com.elsazo.omp.network.loader;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests of {@link com.elsazo.omp.network.loader.impl.OssLoader}.
 */
public interface IOssLoader {

    Observable<ResponseBody> getHWSign(String uploadExtra, String fileName);

    Observable<ResponseBody> getFileCloudDetail(String uploadExtra, String objectId);
}
