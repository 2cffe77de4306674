/*
 * Saves bitmaps into the shared image collection through the content resolver. The callback path
 * checks its arguments and saves at once on Android 10 and above. Below that it saves only with
 * write-external-storage permission, requesting it in the top activity when it is missing. The
 * direct path fills in default options and inserts a media row, keyed by relative path on newer
 * systems or absolute file path on older ones. It then compresses the bitmap into the returned Uri
 * and resolves that Uri back to a File.
 */
package com.elsazo.omp.base.service.common.impl;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.elsazo.log.LogFacade;
import com.elsazo.omp.base.AppContext;
import com.elsazo.omp.base.permission.PermissionUtils;
import com.elsazo.omp.base.service.ServiceImplNames;
import com.elsazo.omp.base.service.common.MediaStoreService;
import com.elsazo.omp.base.utils.FileUtils;
import com.elsazo.service.ServiceRegister;

import java.io.File;
import java.io.OutputStream;

@ServiceRegister(serviceApi = MediaStoreService.class,
        servicePath = ServiceImplNames.MEDIA_STORE_SERVICE_IMPL)
public class MediaStoreServiceImpl implements MediaStoreService {

    private static final String TAG = "MediaStoreServiceImpl";

    @Override
    public void saveBitmapToGalleryWithPermission(Bitmap bmp, SaveOptions option, SaveCallback callback) {
        // 检查传入参数，空则回调失败并返回
        if (bmp == null || callback == null) {
            LogFacade.error(TAG, "保存图片失败：参数为空", 1);
            if (callback != null) {
                // A null bmp with a non-null callback is reported as onSaved(null), the same
                // signal as a failed save, not onDenied.
                callback.onSaved(null);
            }
            return;
        }

        // Android 10及以上保存不需要任何权限检查
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LogFacade.info(TAG, "Android 10及以上版本，直接保存图片");
            // The save runs on the calling thread, and its result, null on failure, goes straight
            // to onSaved.
            callback.onSaved(saveBitmapToGallery(bmp, option));
            return;
        }
        // 检查存储权限
        if (checkWritePermission()) {
            LogFacade.info(TAG, "已有存储权限，直接保存图片");
            callback.onSaved(saveBitmapToGallery(bmp, option));
        } else {
            // 如果没有存储权限，申请存储权限然后继续保存
            LogFacade.info(TAG, "请求存储权限");
            // The callback runs later, from the permission result. A grant leads to onSaved with
            // the save result; a refusal leads to onDenied with no save attempted.
            PermissionUtils.requestPermissionInTopActivity(Manifest.permission.WRITE_EXTERNAL_STORAGE, permission -> {
                if (permission.granted) {
                    LogFacade.info(TAG, "存储权限已授予，开始保存图片");
                    callback.onSaved(saveBitmapToGallery(bmp, option));
                } else {
                    LogFacade.error(TAG, "存储权限被拒绝", 1);
                    callback.onDenied();
                }
            });
        }
    }

    /**
     * 保存图片到相册，可自定义路径和文件名
     */
    @Override
    public File saveBitmapToGallery(Bitmap bmp, SaveOptions option) {
        File resultFile = null;
        OutputStream outputStream = null;
        // Defaults are written into the caller's option object, so a reused SaveOptions keeps the
        // generated file name and the raised quality on its next use.
        if (option == null) {
            option = new SaveOptions();
        }
        if (TextUtils.isEmpty(option.relativePath)) {
            option.relativePath = Environment.DIRECTORY_PICTURES + "/mxbc";
        }
        if (TextUtils.isEmpty(option.fileName)) {
            // The name is the current milliseconds followed by .jpg; the suffix is fixed and does
            // not follow option.format.
            option.fileName = System.currentTimeMillis() + ".jpg";
        }
        if (option.format == null) {
            option.format = Bitmap.CompressFormat.JPEG;
        }
        // Quality is only raised from below: for example, 10 becomes 30, while any value of 30 or
        // more is passed to compress unchanged.
        if (option.quality < 30) {
            option.quality = 30;
        }
        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10 and above, the media store places the file from this relative path, so
            // no permission check or directory creation is done on this branch.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, option.relativePath);
            LogFacade.info(TAG, "relatePath:" + option.relativePath);
        } else {
            // The permission is checked again here because this public method can be called
            // directly, without going through the callback path.
            if (!checkWritePermission()) {
                LogFacade.info(TAG, "写入权限错误");
                return null;
            }
            // /sdcard/Pictures/mxbc
            String fileDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    File.separator + option.relativePath;
            // The directory, which is the external storage root plus the relative path, is created
            // together with its parents before the row names a file inside it.
            FileUtils.ensureDirWithParents(fileDirPath);
            String dstPath = fileDirPath + File.separator + option.fileName;
            LogFacade.info(TAG, "dstPath:" + dstPath);
            // Older systems take the absolute target path in the DATA column.
            values.put(MediaStore.Images.Media.DATA, dstPath);
        }
        values.put(MediaStore.Images.Media.DISPLAY_NAME, option.fileName);
        values.put(MediaStore.Images.Media.WIDTH, bmp.getWidth());
        values.put(MediaStore.Images.Media.HEIGHT, bmp.getHeight());
        final ContentResolver contentResolver = AppContext.application.getContentResolver();
        // The insert creates the media row first; a null Uri means it failed, and no bytes are
        // written.
        Uri dstUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (dstUri == null) {
            LogFacade.info(TAG, "uri is null");
            return null;
        }
        try {
            outputStream = contentResolver.openOutputStream(dstUri);
            bmp.compress(option.format, option.quality, outputStream);
            // The bitmap is recycled once compressed, so after a save that gets this far the
            // caller must not draw or reuse bmp.
            bmp.recycle();
            LogFacade.info(TAG, "compress quality:" + option.quality);
            // The file's location on disk as recorded by the media store, or the content Uri's
            // path component if that location cannot be read.
            String dataPath = queryDataPath(contentResolver, dstUri);
            resultFile = new File(dataPath != null ? dataPath : dstUri.getPath());
            if (option.notifyScan) {
                LogFacade.info(TAG, "notify media scan:" + dstUri);
                notifyMediaScan(dstUri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    // Flushing and closing in finally releases the stream on both success and
                    // failure; errors while closing are only printed.
                    outputStream.flush();
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return resultFile;
    }

    @Override
    public String serviceClassPath() {
        return ServiceImplNames.MEDIA_STORE_SERVICE_IMPL;
    }

    @Override
    public int version() {
        return 0;
    }

    private boolean checkWritePermission() {
        // Checks against the application context, so it reflects the app-wide grant state.
        return ContextCompat.checkSelfPermission(AppContext.application, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reads the DATA column of the row behind the Uri. It returns null when the query gives no row
     * or throws, and it closes the cursor in every case.
     */
    private String queryDataPath(ContentResolver resolver, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Sends the scanner broadcast from the application context, with the content Uri as its data.
     */
    private void notifyMediaScan(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        AppContext.application.sendBroadcast(intent);
    }

    /**
     * onSaved carries the saved File, or null on any failure including bad arguments; onDenied is
     * used only when the permission request is refused.
     */
    public interface SaveCallback {
        void onSaved(@Nullable File file);

        void onDenied();
    }

    /**
     * relativePath 图片保存路径，例如 Pictures/mxbc
     * fileName     图片名称
     */
    public static class SaveOptions {
        /**
         * Unset fields are filled in by saveBitmapToGallery: a relative path under Pictures, a
         * time-based .jpg name, JPEG format and a quality of at least 30. notifyScan starts as
         * true.
         */
        public String relativePath;
        public Bitmap.CompressFormat format;
        public String fileName;
        public int quality;
        public boolean notifyScan = true;
    }
}
