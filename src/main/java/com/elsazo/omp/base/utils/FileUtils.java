/*
 * Builds and manages storage paths for the app. On Android N and later, the cache and files roots
 * are internal app storage. On earlier versions they are external app-specific directories,
 * falling back to internal when those are unavailable. The getCache, getFiles and getTemp helpers
 * append names to those roots. Other methods create or recursively delete directories, compute an
 * MD5 digest of a file, format byte counts, list child paths and read text files, turning I/O
 * errors into a default result.
 */
package com.elsazo.omp.base.utils;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.elsazo.omp.base.AppContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FileUtils {

    public static final String TEMP_DIR_NAME = "tmp";
    public static final String VIDEO_DIR_SUFFIX = File.separator + "video";
    public static final String IMAGE_DIR_SUFFIX = File.separator + "image";

    public static void ensureDirWithParents(String path) {
        File dir = new File(path);
        // A plain file at the path is deleted first so that a directory of the same name can be
        // created; mkdirs also creates any missing parents. Neither result is reported back.
        if (dir.isFile()) {
            dir.delete();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static void ensureDir(String path) {
        File dir = new File(path);
        // Same as ensureDirWithParents, except that mkdir creates only the last path segment, so
        // nothing is created when the parent is missing.
        if (dir.isFile()) {
            dir.delete();
        }
        if (!dir.exists()) {
            dir.mkdir();
        }
    }

    public static boolean deleteRecursively(final String path) {
        // An empty path or a path that does not exist counts as success, because there is nothing
        // to delete.
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        File file = new File(path);
        if (!file.exists()) {
            return true;
        }
        if (file.isFile()) {
            return file.delete();
        }
        // Something that exists but is neither a file nor a directory cannot be removed here.
        if (!file.isDirectory()) {
            return false;
        }
        String externalPath = getExternalStoragePath();
        // This is a string prefix test on the path as written, and it runs again at every
        // recursion level. A single file under external storage is still deleted by the isFile
        // branch above, because that branch runs first.
        if (!TextUtils.isEmpty(externalPath) && path.startsWith(externalPath)) {
            //不允许删除外部存储下的目录
            return false;
        }
        File[] files = file.listFiles();
        if (files != null) {
            // Results of child deletions are ignored; if any child remains, the directory is not
            // empty and the final delete returns false.
            for (File f : files) {
                if (f.isFile()) {
                    f.delete();
                } else if (f.isDirectory()) {
                    deleteRecursively(f.getAbsolutePath());
                }
            }
        }
        return file.delete();
    }

    public static String getCacheDirPath() {
        String path;
        // From N on, the internal cache directory is used. Earlier versions prefer the external
        // cache directory and fall back to internal when getExternalCacheDir returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            path = AppContext.application.getCacheDir().getAbsolutePath();
        } else {
            File dir = AppContext.application.getExternalCacheDir();
            if (dir != null) {
                path = dir.getAbsolutePath();
            } else {
                path = AppContext.application.getCacheDir().getAbsolutePath();
            }
        }
        return path;
    }

    public static String getFilesDirPath() {
        String path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            path = AppContext.application.getFilesDir().getAbsolutePath();
        } else {
            // On older versions the external directory is the "file" type directory under the
            // app's external files area, with internal files as the fallback.
            File dir = AppContext.application.getExternalFilesDir("file");
            if (dir != null) {
                path = dir.getAbsolutePath();
            } else {
                path = AppContext.application.getFilesDir().getAbsolutePath();
            }
        }
        return path;
    }

    public static String getCachePath(String dirName) {
        return getCacheDirPath() + File.separator + dirName;
    }

    public static String getCacheSubPath(String parentDir, String dirName) {
        return getCacheDirPath() + File.separator + parentDir + File.separator + dirName;
    }

    public static String getFileDigest(@NotNull File file) {
        // Returns null unless the path is an existing regular file; the file is read in 1024-byte
        // chunks, each fed into the MD5 digest, and any read error also returns null.
        if (!file.exists() || !file.isFile()) {
            return null;
        }
        MessageDigest digest;
        FileInputStream in;
        byte[] buffer = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Signum 1 makes the digest a positive number, whose hex form drops leading zeros. The
        // loop left-pads to the 32 digits of a 16-byte MD5; for example, a digest starting with
        // byte 0x0a prints 31 digits and gets one "0" prepended.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        StringBuilder sb = new StringBuilder(bigInt.toString(16));
        while (sb.length() < 32) {
            sb.insert(0, "0");
        }
        return sb.toString();
    }

    public static String getFilesPath(String dirName) {
        return getFilesDirPath() + File.separator + dirName;
    }

    public static String getFilesSubPath(String parentDir, String dirName) {
        return getFilesDirPath() + File.separator + parentDir + File.separator + dirName;
    }

    /**
     * Divides repeatedly by 1024 and stops at the first unit whose value is at least 1 but whose
     * next unit would be below 1, then rounds half up to one decimal. For example, 1536 bytes
     * gives kbSize 1.5 and mbSize below 1, so the KB branch returns "1.5" plus its suffix.
     */
    public static String formatFileSize(double size) {
        int unit = 1024;
        double kbSize = size / unit;
        if (kbSize < 1) {
            return "";
        }
        double mbSize = kbSize / unit;
        if (mbSize < 1) {
            // Going through Double.toString rounds the decimal as it prints: 1.15 becomes "1.2"
            // here, whereas the binary value 1.1499… would round to 1.1.
            BigDecimal bigDecimal = new BigDecimal(Double.toString(kbSize));
            return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "";
        }
        double gbSize = mbSize / unit;
        if (gbSize < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(mbSize));
            return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "";
        }
        double tbSize = gbSize / unit;
        if (tbSize < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(gbSize));
            return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "";
        } else {
            // This branch builds the BigDecimal from the double itself, so it rounds the exact
            // binary value rather than its printed form.
            BigDecimal bigDecimal = new BigDecimal(tbSize);
            return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "";
        }
    }

    public static String getExternalDirOrCreate() {
        String path = getExternalStoragePath();
        // The directory is created only when external storage gave a path, and mkdir creates only
        // the final segment.
        if (!TextUtils.isEmpty(path) && !pathExists(path)) {
            new File(path).mkdir();
        }
        return path;
    }

    public static String getExternalStoragePath() {
        String path = "";
        // When external storage is not mounted, the result stays empty; deleteRecursively and
        // getExternalDirOrCreate then skip their external-storage handling.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
            path = dir + File.separator + "";
        }
        return path;
    }

    public static String getTempDirPath() {
        return getFilesDirPath() + File.separator + TEMP_DIR_NAME;
    }

    public static String getTempImageDirPath() {
        return getTempDirPath() + IMAGE_DIR_SUFFIX;
    }

    public static String getTempVideoDirPath() {
        return getTempDirPath() + VIDEO_DIR_SUFFIX;
    }

    public static boolean pathExists(String path) {
        // Any exception, such as the NullPointerException that new File(null) throws, is reported
        // as the path not existing.
        try {
            File f = new File(path);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static List<String> listChildPaths(String parentPath) {
        List<String> result = new ArrayList<>();
        File parent = new File(parentPath);
        // Returns an empty list, never null, for a missing path or a non-directory.
        if (!parent.exists() || !parent.isDirectory()) {
            return result;
        }
        String[] files = parent.list();
        if ((files != null) && (files.length > 0)) {
            for (String f : files) {
                // Each child is joined to the parent string exactly as the caller passed it; the
                // path is not made absolute or canonical.
                result.add(parentPath + File.separator + f);
            }
        }
        return result;
    }

    public static String readFileToString(String path) {
        StringBuilder result = new StringBuilder();
        try {
            FileReader reader = new FileReader(path);
            BufferedReader br = new BufferedReader(reader);
            // readLine already strips line terminators and the loop appends '\n' after each line,
            // so CRLF input comes back as LF and non-empty output always ends in a newline. On an
            // error, whatever was read so far is returned.
            String line = br.readLine();
            while (line != null) {
                line = line.replace("\n", "");
                result.append(line).append('\n');
                line = br.readLine();
            }
            br.close();
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }
}
