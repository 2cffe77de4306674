/*
 * Resolves named directories under the app's own files area, preferring external storage, and
 * creates directory paths on demand.
 */
package com.elsazo.mxbase.utils;

import java.io.File;

import com.elsazo.mxbase.MxBase;

public final class FileUtil {

    private FileUtil() {
    }

    /** The app's own external files directory of that name (internal files when there is none). */
    public static String getDirPath(String name) {
        // getExternalFilesDir returns null when shared storage is not available, so internal
        // storage is the fallback.
        File root = MxBase.getApplication().getExternalFilesDir(null);
        if (root == null) {
            root = MxBase.getApplication().getFilesDir();
        }
        // Only the path is built; the directory is not created here (see makeDirs).
        return new File(root, name).getAbsolutePath();
    }

    /** Creates the directory and its parents; true when it exists afterwards. */
    public static boolean makeDirs(String dir) {
        File file = new File(dir);
        // isDirectory is tested first because mkdirs returns false for a directory that already
        // exists, which would otherwise read as failure.
        return file.isDirectory() || file.mkdirs();
    }
}
