/*
 * Serves the JavaScript bridge call "saveFileToPhone", whose JSON payload carries url, fileType
 * and savePosition. Only fileType "1" with savePosition "1" is handled. That case downloads the
 * url into the temp directory, decodes the file as a bitmap and hands it to MediaStoreService,
 * which checks the storage permission before saving to the gallery. Each outcome answers the
 * callback with its own code: 0 saved, -1 save failed, -2 download failed, -3 permission denied,
 * -5 unsupported request. Empty data, or JSON that parses to null, sends no response.
 */
package com.elsazo.omp.webview.handler;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.log.LogFacade;
import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.JsCallback;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;
import com.elsazo.omp.R;
import com.elsazo.omp.base.AppContext;
import com.elsazo.omp.base.kt.image.MediaFileProcessor;
import com.elsazo.omp.base.service.common.DownloadService;
import com.elsazo.omp.base.service.common.MediaStoreService;
import com.elsazo.omp.base.service.common.impl.MediaStoreServiceImpl;
import com.elsazo.omp.base.utils.FileUtils;
import com.elsazo.omp.webview.handler.base.BaseHandler;
import com.elsazo.service.ServiceLocator;

import java.io.File;

@JsHandler(name = "saveFileToPhone")
public class SaveFileToPhoneHandler extends BaseHandler {

	private static final String TAG = "SaveFileToPhoneHandler";

	/**
	 * Both services are looked up on every call, and the download listener reports its result
	 * asynchronously.
	 */
	private void downloadFileToAlbum(String url, JsCallback callback) {
		DownloadService downloadService = ServiceLocator.getService(DownloadService.class);
		MediaStoreService mediaStoreService = ServiceLocator.getService(MediaStoreService.class);
		DownloadService.DownloadModel downloadModel = new DownloadService.DownloadModel();
		downloadModel.url = url;
		downloadModel.savePath = FileUtils.getTempDirPath();
		// Only the download's temporary name comes from MediaFileProcessor; the gallery copy is
		// named separately in onSuccess.
		downloadModel.filename = MediaFileProcessor.INSTANCE.generateFileName(1);
		downloadService.downloadFile(downloadModel, new DownloadService.DownloadListener() {
			@Override
			public void onProgress(int progress) {
				LogFacade.info(TAG, "下载进度: " + progress);

			}

			@Override
			public void onSuccess(@NonNull DownloadService.DownloadModel downloadModel) {
				try {
					// This downloadModel is the listener parameter and hides the local of the same
					// name, so the path is whatever the download service reports back.
					File tempFile = new File(downloadModel.savePath);
					// If the reported file does not exist, neither branch responds to the
					// callback.
					if (tempFile.exists()) {
						MediaStoreServiceImpl.SaveOptions saveOptions = new MediaStoreServiceImpl.SaveOptions();
						// Gallery names come from the clock, for example "mxbc_123.jpg" when
						// currentTimeMillis is 123. The name is always given a .jpg extension,
						// whatever was downloaded.
						saveOptions.fileName = "mxbc_" + System.currentTimeMillis() + ".jpg";
						saveOptions.quality = 100;
						mediaStoreService.saveBitmapToGalleryWithPermission(
								BitmapFactory.decodeFile(tempFile.getAbsolutePath()),
								saveOptions, new MediaStoreServiceImpl.SaveCallback() {
									@Override
									public void onSaved(@Nullable File result) {
										if (result != null) {
											result.delete();
											if (callback != null) callback.respond(JsResponse.generateResponseString(0, "保存成功"));
										} else {
											if (callback != null) callback.respond(JsResponse.generateResponseString(-1, "保存图片失败"));
										}
									}

									@Override
									public void onDenied() {
										callback.respond(JsResponse.generateResponseString(-3,
												AppContext.application.getString(
														R.string.permission_miss_write_external)));
									}
								});
					}
				} catch (Exception e) {
					LogFacade.info(TAG, "保存图片失败: " + e.getMessage());
					if (callback != null) callback.respond(JsResponse.generateResponseString(-1, "保存图片失败"));
				}
			}

			@Override
			public void onError(int errorCode, String errorMsg) {
				LogFacade.info(TAG, "下载失败: " + errorMsg);
				if (callback != null) callback.respond(JsResponse.generateResponseString(-2, "图片下载失败"));
			}
		});
	}

	private void handleImageToAlbum(String url, JsCallback callback) {
		downloadFileToAlbum(url, callback);
	}

	@Override
	public void handler(BridgeHost host, String data, JsCallback callback) {
		if (!TextUtils.isEmpty(data)) {
			JSONObject jsonObject = JSON.parseObject(data);
			if (jsonObject != null) {
				String url = jsonObject.getString("url");
				String fileType = jsonObject.getString("fileType");
				String savePosition = jsonObject.getString("savePosition");
				// Both values are compared as strings, so a missing field or a numeric JSON value
				// that does not read back as "1" falls through to -5.
				if ("1".equals(fileType) && "1".equals(savePosition)) {
					handleImageToAlbum(url, callback);
				} else {
					callback.respond(JsResponse.generateResponseString(-5, "请升级APP版本"));
				}
			}
		}
	}
}
