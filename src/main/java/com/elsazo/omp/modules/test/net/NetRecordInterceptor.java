/*
 * Records calls only while the preference switch is on. The switch is read again on every call, so
 * a change applies to the next request without rebuilding the client.
 */
package com.elsazo.omp.modules.test.net;

import com.elsazo.mxbase.utils.SpUtils;
import com.elsazo.omp.base.utils.DateUtils;
import com.elsazo.service.ServiceLocator;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * While the debug panel's network log is on, keeps each call (method, address, answer code, time
 * taken, answer text) as a {@link NetRecord} through {@link NetRecordService}, for the panel's
 * network record viewer.
 */
public class NetRecordInterceptor implements Interceptor {

    /** The debug panel's switch for the network log. */
    private static final String KEY_NETWORK_LOG = "switch_network_log";

    /** Largest answer text kept in a record. */
    private static final long MAX_DETAIL_BYTES = 64 * 1024L;

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        if (!SpUtils.getInstance().getBoolean(KEY_NETWORK_LOG, false)) {
            return chain.proceed(request);
        }
        // The clock starts before proceed, so the time taken covers the rest of the chain and the
        // network; a call that throws leaves no record.
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        NetRecord record = new NetRecord();
        record.setUrl(request.url().toString());
        record.setMethod(request.method());
        record.setCode(response.code());
        record.setTookMs(System.currentTimeMillis() - start);
        record.setTime(DateUtils.formatDateTimeMillis(start));
        // peekBody copies at most the limit into a separate buffer and leaves the response's own
        // body unread for the caller; longer answers are cut off at 64 KB.
        record.setDetail(response.peekBody(MAX_DETAIL_BYTES).string());
        ServiceLocator.getService(NetRecordService.class).saveRecord(record);
        return response;
    }
}
