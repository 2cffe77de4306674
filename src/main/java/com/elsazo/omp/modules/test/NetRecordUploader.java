package com.elsazo.omp.modules.test;

import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.omp.network.loader.RetrofitManager;

import java.io.IOException;

import okhttp3.a0;
import okhttp3.e;
import okhttp3.f;
import okhttp3.r;
import okhttp3.x;
import okhttp3.y;

import org.jetbrains.annotations.NotNull;

public class NetRecordUploader {
    public static void upload(String record) {
        x okHttpClient = RetrofitManager.getInstance().getOkHttpClient();
        r body = new r.a().a("data", record).c();
        okHttpClient.a(new y.a().B("http://upload.example:10086/copy").r(body).b()).Z(new f() {
                    @Override
                    public void a(@NotNull e call, @NotNull IOException e) {
                        ToastUtils.showToast(e.getMessage());
                    }

                    @Override
                    public void b(@NotNull e call, @NotNull a0 response) throws IOException {
                        ToastUtils.showToast("已发送");
                    }
                });
    }
}
