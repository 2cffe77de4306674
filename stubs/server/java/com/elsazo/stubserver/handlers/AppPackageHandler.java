package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubFile;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The app's install packages (the download address SystemHandler's version answer gives): each
 * release of table "appVersions" is served at its apkPath as a package (a zip, as an APK is) that
 * holds the release's description. A release's fileMd5 and fileSize are those of that package,
 * filled in where the table leaves them empty (the app checks the download against fileMd5).
 */
public class AppPackageHandler implements StubHandler {

    public static final String PACKAGE_TYPE = "application/vnd.android.package-archive";

    @Override
    public void register(Routes routes, StubState state) {
        List<JSONObject> releases = state.table("appVersions");
        synchronized (releases) {
            for (JSONObject release : releases) {
                describe(release);
            }
        }
        routes.get("/omp/app/download/{name}", request -> {
            String path = "/omp/app/download/" + request.pathVar("name");
            JSONObject release = state.find("appVersions", "apkPath", path);
            if (release == null) {
                return StubFile.error(404, "no package at " + path);
            }
            return new StubFile(packageOf(release), PACKAGE_TYPE);
        });
    }

    /** Adds a release to table "appVersions", with the digest and size of its package. */
    public static JSONObject publish(StubState state, JSONObject release) {
        describe(release);
        List<JSONObject> releases = state.table("appVersions");
        synchronized (releases) {
            releases.add(release);
        }
        return release;
    }

    private static void describe(JSONObject release) {
        if (release.getString("fileMd5") == null || release.getString("fileMd5").isEmpty()) {
            byte[] bytes = packageOf(release);
            release.put("fileMd5", md5(bytes));
            release.put("fileSize", String.valueOf(bytes.length));
        }
    }

    /** The package of a release: one entry, the release's version fields (same bytes each time). */
    static byte[] packageOf(JSONObject release) {
        JSONObject manifest = new JSONObject(true);
        for (String field : new String[]{"versionType", "versionNo", "versionNoBuild", "versionNoMin", "upgradeContent"}) {
            manifest.put(field, release.getString(field));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry entry = new ZipEntry("META-INF/release.json");
            entry.setTime(0L);
            zip.putNextEntry(entry);
            zip.write(manifest.toJSONString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
