/*
 * Turns a file or content address into a filesystem path, reading MediaStore's DATA column for
 * content addresses and passing other strings through.
 */
package com.elsazo.omp.base.utils;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.elsazo.omp.base.AppContext;

/**
 * 文件地址工具：把 file:// 与 content:// 地址还原为文件路径。
 */
public final class FilePathUtil {

    private FilePathUtil() {
    }

    /**
     * file:// 取其路径；content:// 取媒体库记录的文件路径（查不到时返回 null）；其他原样返回。
     */
    public static String getRealPath(String path) {
        if (TextUtils.isEmpty(path)) {
            // Null and "" come back unchanged.
            return path;
        }
        Uri uri = Uri.parse(path);
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = AppContext.application.getContentResolver()
                    .query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // The DATA value itself may be null, and it is returned as is.
                    return cursor.getString(0);
                }
            } catch (Exception ignored) {
                // 无法解析的地址按不存在处理
            }
            return null;
        }
        // A bare path such as "/sdcard/a.jpg" has no scheme and passes through unchanged.
        return path;
    }
}
