/*
 * Builds one shared OkHttpClient and one Retrofit on first use and creates service proxies from
 * them. Answers are decoded with fastjson's Retrofit converter, and calls are adapted to RxJava 2
 * types. The log interceptor is kept as a field so its switch can be flipped after the client
 * exists. The client itself is exposed for callers that need it directly.
 */
package com.elsazo.omp.network.loader;

import android.util.Log;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.elsazo.mxbase.utils.SpUtils;
import com.elsazo.omp.modules.account.AccountService;
import com.elsazo.omp.modules.test.net.NetRecordInterceptor;
import com.elsazo.omp.network.ApiUrls;
import com.elsazo.omp.network.log.NetworkLogInterceptor;
import com.elsazo.service.ServiceLocator;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The one HTTP client and Retrofit of the app, on the server address of {@link ApiUrls}. Every
 * request carries the headers that the account service adds (the Access-Token).
 */
public final class RetrofitManager {

    private static final String TAG = "OmpHttp";

    /** The debug panel's switch for the network log. */
    private static final String KEY_NETWORK_LOG = "switch_network_log";

    /**
     * Volatile so that the double-checked lock in getInstance never lets another thread see a
     * half-built instance.
     */
    private static volatile RetrofitManager instance;

    private final NetworkLogInterceptor logInterceptor;
    private final OkHttpClient okHttpClient;
    private final Retrofit retrofit;

    private RetrofitManager() {
        // Its starting state is the saved debug switch, read once here. Later changes go through
        // getLogInterceptor().setEnabled.
        logInterceptor = new NetworkLogInterceptor((priority, message) -> Log.println(priority, TAG, message),
                SpUtils.getInstance().getBoolean(KEY_NETWORK_LOG, false));
        // Application interceptors run in the order they are added. Headers come first, so the
        // logger and NetRecordInterceptor both get the request already carrying the account
        // headers.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(RetrofitManager::addHeaders)
                .addInterceptor(logInterceptor)
                .addInterceptor(new NetRecordInterceptor())
                .build();
        // The base URL is read from ApiUrls only once, at construction, so a later host change
        // does not reach this Retrofit.
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrls.getOmpHost())
                .client(okHttpClient)
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    /**
     * Every proxy is backed by the same client, so all services share its timeouts, interceptors
     * and connection pool.
     */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public NetworkLogInterceptor getLogInterceptor() {
        return logInterceptor;
    }

    /**
     * AccountService fills a fresh map for each request, so header values are fetched again on
     * every call. builder.header replaces any same-named header the request already had.
     */
    private static Response addHeaders(Interceptor.Chain chain) throws IOException {
        Map<String, String> headers = new HashMap<>();
        ServiceLocator.getService(AccountService.class).addHeaderParam(headers);
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return chain.proceed(builder.build());
    }
}
