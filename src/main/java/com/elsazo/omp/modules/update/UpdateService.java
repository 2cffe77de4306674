/*
 * Contract for app self-update: checking the server version, downloading and installing the
 * package, or opening the app market. Implementations register through ServiceHandle, and the
 * result of a version check arrives through UpdateCheckListener.
 */
package com.elsazo.omp.modules.update;

import com.elsazo.omp.base.service.common.DownloadService;
import com.elsazo.omp.modules.update.model.VersionUpdateModel;
import com.elsazo.service.ServiceHandle;

public interface UpdateService extends ServiceHandle {

    void updateApk(VersionUpdateModel versionUpdateRes, DownloadService.DownloadListener downloadListener);

    void checkVersion(UpdateCheckListener updateListener, boolean isForce);

    void downloadApk(VersionUpdateModel versionUpdateRes, DownloadService.DownloadListener downloadListener);

    void installApk(VersionUpdateModel versionUpdateRes);

    void checkInstall();

    void openAppMarket();

    /**
     * Callback for the outcome of checkVersion.
     */
    interface UpdateCheckListener {
        void onNoUpdate();

        void onUpdateAvailable(VersionUpdateModel updateModel);
    }
}
