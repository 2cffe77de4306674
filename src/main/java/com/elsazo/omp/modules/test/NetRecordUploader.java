/*
 * Posts one text record as a form to the URL held in the net_record_upload_url string resource and
 * shows a toast with the outcome. The call is enqueued on the shared OkHttp client, so upload
 * returns at once and the result arrives later in the callback.
 */
package com.elsazo.omp.modules.test;

import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.omp.R;
import com.elsazo.omp.base.AppContext;
import com.elsazo.omp.network.loader.RetrofitManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class NetRecordUploader {
    public static void upload(String record) {
        OkHttpClient okHttpClient = RetrofitManager.getInstance().getOkHttpClient();
        // The whole record goes in a single form field named data.
        FormBody body = new FormBody.Builder().add("data", record).build();
        okHttpClient.newCall(new Request.Builder().url(AppContext.application.getString(R.string.net_record_upload_url)).post(body).build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        // Only transport failures land here, and the toast shows the exception
                        // message.
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        // OkHttp calls onResponse for any HTTP reply, so error statuses also show
                        // this toast.
                        ToastUtils.showToast("已发送");
                    }
                });
    }
}
