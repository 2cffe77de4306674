/*
 * Validates the download model, ensures its directory exists, and hands a config built from it to
 * the shared FileDownloader instance. The anonymous callback adapts the downloader's events to the
 * caller's listener. On success, it builds a new model carrying the path the downloader reports.
 */
package com.elsazo.omp.base.service.common.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.elsazo.omp.base.AppContext;
import com.elsazo.omp.base.download.DownloadConfig;
import com.elsazo.omp.base.download.FileDownloader;
import com.elsazo.omp.base.service.ServiceImplNames;
import com.elsazo.omp.base.service.common.DownloadService;
import com.elsazo.omp.base.utils.FileUtils;
import com.elsazo.omp.base.utils.StringUtils;
import com.elsazo.service.ServiceRegister;

@ServiceRegister(serviceApi = DownloadService.class,
        servicePath = ServiceImplNames.DOWNLOAD_SERVICE_IMPL)
public class DownloadServiceImpl implements DownloadService {
    @Override
    public String serviceClassPath() {
        return ServiceImplNames.DOWNLOAD_SERVICE_IMPL;
    }

    @Override
    public int version() {
        return 1;
    }

    @Override
    public void downloadFile(DownloadModel downloadModel, DownloadListener listener) {
        // A null model, or an empty savePath or url, returns without calling the listener at all,
        // so a caller waiting on the listener gets no signal.
        if (null == downloadModel || TextUtils.isEmpty(downloadModel.savePath) || TextUtils.isEmpty(downloadModel.url)) {
            return;
        }
        FileUtils.ensureDir(downloadModel.savePath);
        // A null filename is passed to the config as an empty string; the caller's model keeps its
        // null.
        FileDownloader.Companion.getInstance().download(AppContext.application,
                new DownloadConfig(downloadModel.url, StringUtils.nullToEmpty(downloadModel.filename), downloadModel.savePath),
                new FileDownloader.Callback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int progress) {
                        if (null != listener) {
                            listener.onProgress(progress);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull String path) {
                        // A fresh model is returned instead of the caller's. The caller's savePath
                        // still names the directory, while the result's savePath is the path the
                        // downloader gave; url, filename and md5 are copied across.
                        DownloadModel model = new DownloadModel();
                        model.savePath = path;
                        model.url = downloadModel.url;
                        model.filename = downloadModel.filename;
                        model.md5 = downloadModel.md5;
                        if (null != listener) {
                            // Progress 100 is sent just before onSuccess, so listeners see
                            // completion whatever progress value the downloader last reported.
                            listener.onProgress(100);
                            listener.onSuccess(model);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (null != listener) {
                            listener.onError(code, message);
                        }
                    }
                });
    }
}
