/*
 * Instance helpers meant for subclassing, as NetworkManager.Api does: body maps pass through
 * signParams, and Retrofit Observables pass through applySchedulers.
 */
package com.elsazo.omp.network.base;

import com.elsazo.omp.network.ServerTime;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * What every loader does to a request: its body parameters get the request time, and the call
 * runs on an I/O thread and answers on the main thread.
 */
public class NetRequestUtils {

    public static final String KEY_TIMESTAMP = "timestamp";

    public Observable<ResponseBody> applySchedulers(Observable<ResponseBody> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Map<String, Object> signParams(Map<String, Object> params) {
        // Copies into a new map, so the caller's map is never changed and a null map is allowed.
        Map<String, Object> signed = params == null ? new HashMap<>() : new HashMap<>(params);
        // Uses ServerTime's adjusted clock, not the device's, and replaces any timestamp the
        // caller put in.
        signed.put(KEY_TIMESTAMP, ServerTime.getServerTimeMillis());
        return signed;
    }

    public Map<String, Object> signedParam(String key, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        return signParams(params);
    }

    public Map<String, Object> signedParams(String[] keys, Object[] values) {
        Map<String, Object> params = new HashMap<>();
        // Keys and values pair by index: values needs at least as many entries as keys, and extra
        // values are ignored.
        for (int i = 0; i < keys.length; i++) {
            params.put(keys[i], values[i]);
        }
        return signParams(params);
    }
}
