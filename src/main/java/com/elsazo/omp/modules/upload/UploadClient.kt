/*
 * Builds one shared OkHttpClient for uploads. It is created lazily the first time okHttpClient is
 * read, with 90-second connect, write and read timeouts and one logging interceptor. That
 * interceptor reads the debug-panel flag from preferences once, when the client is built, and
 * routes its messages through UploadLogger to LogFacade under the "Upload" tag.
 */
package com.elsazo.omp.modules.upload

import com.elsazo.log.LogFacade
import com.elsazo.mxbase.utils.SpUtils
import com.elsazo.omp.modules.upload.request.ProgressRequestBody
import com.elsazo.omp.network.log.NetworkLogInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * 上传专用OkHttpClient
 * 支持日志监控
 */
object UploadClient {
    /**
     * The same value is applied separately to the connect, write and read timeouts.
     */
    private const val TIMEOUT_SECONDS = 90L

    /**
     * Kotlin's default lazy is synchronized, so concurrent first readers still share one client,
     * and later changes to the debug flag do not reach it.
     */
    val okHttpClient: OkHttpClient by lazy {
        UploadClient.createClient()
    }

    private fun createClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(createLoggingInterceptor())
            .build()
    }

    /**
     * 创建上传专用拦截器（带进度监听），当前未被使用
     */
    private fun createUploadInterceptor(): Interceptor {
        // The request method is kept and any body is wrapped in ProgressRequestBody; a request
        // with no body passes null and is rebuilt unchanged.
        return Interceptor { chain ->
            val originalRequest = chain.request()

            // 如果有请求体，包装为带进度的请求体
            val newRequest = originalRequest.newBuilder()
                .method(
                    originalRequest.method,
                    originalRequest.body?.let { ProgressRequestBody(it) }
                )
                .build()

            chain.proceed(newRequest)
        }
    }

    /**
     * 创建日志拦截器
     */
    private fun createLoggingInterceptor(): Interceptor {
        val isDebug = SpUtils.getInstance().getBoolean("switch_debug_panel", false)
        return NetworkLogInterceptor(UploadLogger(), isDebug)
    }

    /**
     * 日志输出到项目日志系统
     */
    private class UploadLogger : NetworkLogInterceptor.LogSink {
        /**
         * The priority is ignored, so every message is logged at info level.
         */
        override fun log(priority: Int, message: String) {
            LogFacade.info("Upload", message)
        }
    }
}
