/*
 * Runs the self-update flow. checkVersion, limited to one request an hour unless forced, fetches
 * the server version, parses it into a VersionUpdateModel, decides whether an update is needed and
 * whether it is forced, keeps the model and notifies the listener. updateApk then either opens the
 * app market or calls downloadApk. downloadApk installs a cached package whose MD5 matches, or
 * hands the URL to DownloadService and verifies the saved file again before ApkInstaller launches
 * the installer. The last accepted model stays in versionUpdateModel for checkInstall, and
 * timeDelta holds the throttle state.
 */
package com.elsazo.omp.modules.update;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.log.LogFacade;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.omp.base.activity.ActivityStack;
import com.elsazo.omp.base.model.ElapsedTimer;
import com.elsazo.omp.base.service.common.DownloadService;
import com.elsazo.omp.base.utils.AppInfoUtils;
import com.elsazo.omp.base.utils.FileUtils;
import com.elsazo.omp.base.utils.RomUtils;
import com.elsazo.omp.modules.update.model.VersionUpdateModel;
import com.elsazo.omp.network.LoaderCache;
import com.elsazo.omp.network.base.BaseNetObserver;
import com.elsazo.service.ServiceLocator;
import com.elsazo.service.ServiceRegister;

import java.io.File;
import java.util.concurrent.TimeUnit;

@ServiceRegister(serviceApi = UpdateService.class, servicePath = "com.elsazo.omp.modules.update.UpdateServiceImpl")
public class UpdateServiceImpl implements UpdateService {

    private static final String TAG = "UpdateService";
    /**
     * One folder holds all downloaded packages, and onNoNeedUpdate deletes it as a whole.
     */
    private static final String SAVE_PATH = FileUtils.getFilesPath("download");
    /**
     * One hour, i.e. 3,600,000 ms, between unforced version checks.
     */
    private static final long UPDATE_CHECK_LIMIT = TimeUnit.HOURS.toMillis(1);

    /**
     * Null until the first check; shouldCheckVersion creates and resets it.
     */
    private ElapsedTimer timeDelta;
    /**
     * Last model that needed an update; written by handleVersionResponse and read by checkInstall.
     */
    private VersionUpdateModel versionUpdateModel;

    /**
     * Shared by checkInstall, installApk and the download success callback. It rebuilds the local
     * path from the URL and installs only when checkFile accepts the file. It returns false for a
     * null model, an empty URL, or a file that is missing or doesn't match.
     */
    private boolean checkAndInstallUpdatePackage(VersionUpdateModel versionUpdateModel) {
        if (versionUpdateModel == null) return false;

        String url = versionUpdateModel.getApkUrl();
        if (TextUtils.isEmpty(url)) return false;

        File file = getApkFile(url);
        LogFacade.info(TAG, "[检查更新包] 文件路径: " + file.getAbsolutePath());
        if (checkFile(file, versionUpdateModel)) {
            LogFacade.info(TAG, "[检查更新包] 文件存在且完整 开始安装");
            ApkInstaller.install(file.getAbsolutePath());
            return true;
        }
        return false;
    }

    /**
     * A file counts as complete only if it exists and its digest equals the server MD5, with case
     * ignored. An existing file with a different digest is deleted, as is any file when the server
     * sends no MD5, so a later download starts fresh.
     */
    private boolean checkFile(File file, VersionUpdateModel versionUpdateModel) {
        LogFacade.info(TAG, "[检查文件] 文件路径: " + file.getAbsolutePath());
        if (file.exists()) {
            String oldFileMd5 = FileUtils.getFileDigest(file);
            LogFacade.info(TAG, "[检查文件] 新文件MD5: " + versionUpdateModel.getFileMd5() + " 旧文件MD5: " + oldFileMd5);
            if (!TextUtils.isEmpty(versionUpdateModel.getFileMd5()) && versionUpdateModel.getFileMd5().equalsIgnoreCase(oldFileMd5)) {
                // 文件完整
                return true;
            } else {
                FileUtils.deleteRecursively(file.getAbsolutePath());
            }
        }
        return false;
    }

    /**
     * Sets isForce to 1 when the installed version code is below the server minimum. For example,
     * a minimum of "120" with local 118 forces the update. It never clears a force flag the server
     * sent, and the empty catch ignores a missing or non-numeric minimum.
     */
    private void checkForceUpdate(VersionUpdateModel updateModel) {
        try {
            int minSupportCode = Integer.parseInt(updateModel.getVersionNoBuildMin());
            LogFacade.info(TAG, "[检查是否强制更新] 最低支持版本: " + minSupportCode + " 当前版本: " + AppInfoUtils.getVersionCode() + " 是否强制: " + (AppInfoUtils.getVersionCode() < minSupportCode));
            if (AppInfoUtils.getVersionCode() < minSupportCode) {
                updateModel.setIsForce(1);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Takes the text after the last slash as the file name and makes sure it ends in .apk.
     * Examples: ".../pkg/app-2.apk" keeps "app-2.apk", and ".../get?id=7" becomes "get?id=7.apk".
     * A URL with no slash, or one ending in a slash, falls back to the current time in
     * milliseconds plus ".apk".
     */
    private File getApkFile(String url) {
        LogFacade.info(TAG, "[获取APK文件] 下载地址: " + url);
        String fileName = "";
        try {
            int pos = url.lastIndexOf("/");
            if (pos >= 0 && pos < url.length() - 1) {
                fileName = url.substring(pos + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogFacade.info(TAG, "[获取APK文件] url文件名: " + fileName);

        if (TextUtils.isEmpty(fileName)) {
            fileName = System.currentTimeMillis() + ".apk";
        } else {
            if (!fileName.endsWith(".apk")) {
                fileName = fileName + ".apk";
            }
        }
        LogFacade.info(TAG, "[获取APK文件]   文件名: " + fileName);
        return new File(SAVE_PATH, fileName);
    }

    /**
     * The order of steps matters. The need check runs first, so an up-to-date app stores no model.
     * The model is stored before the listener runs, so checkInstall already sees it from inside
     * the callback.
     */
    private void handleVersionResponse(@NonNull JSONObject data, UpdateCheckListener updateListener) {
        VersionUpdateModel updateModel = data.toJavaObject(VersionUpdateModel.class);
        // A null parse result returns without calling either listener method.
        if (updateModel == null) {
            return;
        }

        LogFacade.info(TAG, "[处理版本检查响应] 版本号: " + updateModel.getVersionNo() +
                " 版本号build: " + updateModel.getVersionNoBuild() +
                " 版本号build最小: " + updateModel.getVersionNoBuildMin() +
                " 文件大小: " + updateModel.getFileSize() +
                " 文件MD5: " + updateModel.getFileMd5() +
                " 更新内容: " + updateModel.getUpgradeContent() +
                " 是否强制: " + updateModel.getIsForce());

        try {
            if (!isNeedUpdate(updateModel)) {
                onNoNeedUpdate(updateListener);
                return;
            }

            checkForceUpdate(updateModel);

            versionUpdateModel = updateModel;

            if (updateListener != null) {
                updateListener.onUpdateAvailable(updateModel);
            }

        } catch (Exception e) {
            // Errors from isNeedUpdate, such as a non-numeric build code, end up here and are only
            // logged; the listener gets no callback.
            LogFacade.error(TAG, "[处理版本检查响应] 异常: " + e.getMessage(), 1);
        }
    }

    /**
     * An update needs a numeric server build code greater than the local one and an APK URL ending
     * in .apk. For example, remote "131" against local 130 with ".../app.apk" gives true. A
     * non-numeric code or a null URL throws, and handleVersionResponse catches it.
     */
    private boolean isNeedUpdate(VersionUpdateModel updateModel) {
        int remoteCode = Integer.parseInt(updateModel.getVersionNoBuild());
        int localCode = AppInfoUtils.getVersionCode();
        LogFacade.info(TAG, "[检查是否需要更新] 版本号build: " + remoteCode + " 当前版本: " + localCode + " 是否需要更新: " + (remoteCode > localCode && updateModel.getApkUrl().endsWith(".apk")));
        return remoteCode > localCode && updateModel.getApkUrl().endsWith(".apk");
    }

    private void onNoNeedUpdate(UpdateCheckListener updateListener) {
        if (updateListener != null) {
            LogFacade.info(TAG, "[处理无需更新] 更新回调: " + updateListener);
            updateListener.onNoUpdate();
        }
        // With nothing to install, every cached package in the download folder is removed.
        FileUtils.deleteRecursively(SAVE_PATH);
    }

    /**
     * The first call only starts the timer and allows the check. isForce always allows and
     * restarts the timer. Otherwise a check is allowed once an hour has passed, e.g. 59 minutes
     * after the last allowed check it is skipped.
     */
    private boolean shouldCheckVersion(boolean isForce) {
        if (timeDelta == null) {
            timeDelta = new ElapsedTimer();
            return true;
        }
        LogFacade.info(TAG, "[检查版本] 是否强制: " + isForce + " 时间差: " + timeDelta.getElapsedTime() + " 更新间隔: " + UPDATE_CHECK_LIMIT);
        if (isForce) {
            timeDelta.reset();
            return true;
        }
        if (timeDelta.getElapsedTime() < UPDATE_CHECK_LIMIT) {
            return false;
        }
        timeDelta.reset();
        return true;
    }

    /**
     * Saves into SAVE_PATH under the name from getApkFile and passes the server MD5 along to
     * DownloadService.
     */
    private void startDownload(VersionUpdateModel versionUpdateModel, File file, DownloadService.DownloadListener downloadListener) {
        DownloadService.DownloadModel downloadModel = new DownloadService.DownloadModel(
                SAVE_PATH,
                versionUpdateModel.getApkUrl(),
                versionUpdateModel.getFileMd5(),
                file.getName());

        ServiceLocator.getService(DownloadService.class).downloadFile(downloadModel, new DownloadService.DownloadListener() {

            @Override
            public void onProgress(int progress) {
                LogFacade.info(TAG, "[下载进度] 进度: " + progress);
                if (downloadListener != null) {
                    downloadListener.onProgress(progress);
                }
            }

            @Override
            public void onSuccess(@NonNull DownloadService.DownloadModel fileModel) {
                LogFacade.info(TAG, "[下载成功]  文件路径: " + fileModel.savePath);
                // The saved file is verified again; a mismatch deletes it and shows a toast. The
                // caller's onSuccess is forwarded in either case.
                if (!checkAndInstallUpdatePackage(versionUpdateModel)) {
                    LogFacade.info(TAG, "[下载成功] 下载文件损坏，请重新下载");
                    ToastUtils.showToast("下载文件损坏，请重新下载");
                }
                if (downloadListener != null) {
                    downloadListener.onSuccess(fileModel);
                }
            }

            @Override
            public void onError(int code, String message) {
                LogFacade.info(TAG, "[下载失败] 错误码: " + code + " 错误信息: " + message);
                if (downloadListener != null) {
                    downloadListener.onError(code, message);
                }
            }
        });
    }

    @Override
    public void checkInstall() {
        // Uses the model kept by the last check that found an update. Before any such check the
        // model is null and nothing happens.
        LogFacade.info(TAG, "[检查安装] 版本更新模型: " + versionUpdateModel);
        checkAndInstallUpdatePackage(versionUpdateModel);
    }

    @Override
    public void checkVersion(UpdateCheckListener updateListener, boolean isForce) {
        LogFacade.info(TAG, "[检查版本] 是否强制: " + isForce);
        // A throttled call returns silently, so the listener gets no callback at all.
        if (!shouldCheckVersion(isForce)) return;

        LoaderCache.getInstance().getSystemLoader()
                .getAppVersion().subscribe(new BaseNetObserver() {
                    @Override
                    public void onObjectData(@NonNull JSONObject data) {
                        handleVersionResponse(data, updateListener);
                    }
                });
    }

    @Override
    public void downloadApk(VersionUpdateModel versionUpdateRes, DownloadService.DownloadListener downloadListener) {
        LogFacade.info(TAG, "[下载APK] 版本更新模型: " + versionUpdateRes);
        if (versionUpdateRes == null) return;

        String url = versionUpdateRes.getApkUrl();
        if (TextUtils.isEmpty(url)) return;

        File file = getApkFile(url);
        // A file from an earlier download is reused when its MD5 matches. Otherwise checkFile has
        // already deleted it before the new download starts.
        if (checkFile(file, versionUpdateRes)) {
            // 文件完整
            LogFacade.info(TAG, "[下载APK] 文件存在且完整 开始安装");
            ApkInstaller.install(file.getAbsolutePath());
            return;
        }

        startDownload(versionUpdateRes, file, downloadListener);
    }

    @Override
    public void installApk(VersionUpdateModel versionUpdateRes) {
        LogFacade.info(TAG, "[安装APK] 版本更新模型: " + versionUpdateRes);
        checkAndInstallUpdatePackage(versionUpdateRes);
    }

    @Override
    public void openAppMarket() {
        try {
            String pkgName = AppInfoUtils.getPackageName();
            Uri marketUri = Uri.parse("market://details?id=" + pkgName);
            LogFacade.info(TAG, "[打开应用市场] 包名: " + pkgName + " 应用市场地址: " + marketUri);
            final Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityStack.INSTANCE.getTopActivity().startActivity(marketIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateApk(VersionUpdateModel versionUpdateRes, DownloadService.DownloadListener downloadListener) {
        LogFacade.info(TAG, "[更新APK] 版本更新模型: " + versionUpdateRes);
        if (versionUpdateRes == null) return;

        LogFacade.info(TAG, "[更新APK] 手机品牌: " + RomUtils.getManufacturer() + " 是否为华为: " + RomUtils.isHuawei());

        // On devices matched by the RomUtils manufacturer check, the update goes through the app
        // market instead of a direct download.
        if (RomUtils.isHuawei()) {
            openAppMarket();
        } else {
            downloadApk(versionUpdateRes, downloadListener);
        }
    }

    @Override
    public String serviceClassPath() {
        // Same string as servicePath in the @ServiceRegister annotation on this class.
        return "com.elsazo.omp.modules.update.UpdateServiceImpl";
    }

    @Override
    public int version() {
        return 1;
    }

}
