package com.elsazo.stubserver.handlers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.stubserver.Routes;
import com.elsazo.stubserver.StubError;
import com.elsazo.stubserver.StubFile;
import com.elsazo.stubserver.StubHandler;
import com.elsazo.stubserver.StubRequest;
import com.elsazo.stubserver.StubState;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cloud storage (OssLoader) and the object storage it signs for:
 * <ul>
 * <li>POST omp/oss/api/huawei/getUploadImageSign/{fileName}: a browser-form upload signature (policy
 * signed with the bucket's key) for a new object key, and the bucket's address on this server;</li>
 * <li>POST obs/{bucket}: the form upload itself; the policy's signature, expiry, bucket and key are
 * checked before the file is kept;</li>
 * <li>POST omp/oss/api/huawei/getFileCloudDetail: the kept object's address, size and MD5;</li>
 * <li>POST omp/oss/api/huawei/upload: a multipart "file" upload straight to the server (the
 * settings' upload address), answered with the kept file's address;</li>
 * <li>GET obs/{bucket}/{dir}/{name}: the kept file's bytes.</li>
 * </ul>
 */
public class OssHandler implements StubHandler {

    private static final String BUCKET = "omp-upload";
    private static final String ACCESS_KEY_ID = "STUBOBSACCESSKEY";
    private static final String SECRET = "stub-obs-secret";
    private static final long POLICY_MILLIS = 15 * 60 * 1000L;

    @Override
    public void register(Routes routes, StubState state) {
        routes.post("omp/oss/api/huawei/getUploadImageSign/{fileName}", request -> sign(request, state));
        routes.post("obs/{bucket}", request -> formUpload(request, state));
        routes.post("omp/oss/api/huawei/getFileCloudDetail", request -> cloudDetail(request, state));
        routes.post("omp/oss/api/huawei/upload", request -> directUpload(request, state));
        routes.get("obs/{bucket}/{dir}/{name}", request -> download(request, state));
    }

    private Object sign(StubRequest request, StubState state) throws StubError {
        JSONObject employee = request.employee();
        String objectKey = "upload/" + UUID.randomUUID().toString().replace("-", "") + "-" + request.pathVar("fileName");
        JSONObject policy = new JSONObject(true);
        policy.put("expiration", iso(state.now() + POLICY_MILLIS));
        JSONArray conditions = new JSONArray();
        conditions.add(JSON.parseObject("{\"bucket\":\"" + BUCKET + "\"}"));
        conditions.add(JSON.parseObject("{\"key\":\"" + objectKey + "\"}"));
        conditions.add(JSON.parseObject("{\"x-obs-acl\":\"public-read\"}"));
        policy.put("conditions", conditions);
        String encodedPolicy = Base64.getEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));

        JSONObject data = new JSONObject(true);
        data.put("uploadUrl", base(request) + "obs/" + BUCKET);
        data.put("objectKey", objectKey);
        data.put("accessKeyId", ACCESS_KEY_ID);
        data.put("policy", encodedPolicy);
        data.put("signature", hmac(encodedPolicy));
        data.put("acl", "public-read");

        JSONObject grant = new JSONObject();
        grant.put("objectKey", objectKey);
        grant.put("employeeId", employee.getString("employeeId"));
        grant.put("uploadExtra", request.header("uploadExtra"));
        state.table("ossSigns").add(grant);
        return data;
    }

    private Object formUpload(StubRequest request, StubState state) throws StubError {
        Map<String, Part> form = multipart(request);
        String policyText = text(form, "policy");
        if (policyText == null || !hmac(policyText).equals(text(form, "signature"))
                || !ACCESS_KEY_ID.equals(text(form, "AccessKeyId"))) {
            return StubFile.error(403, "SignatureDoesNotMatch");
        }
        JSONObject policy = JSON.parseObject(new String(Base64.getDecoder().decode(policyText), StandardCharsets.UTF_8));
        Long expiration = parseIso(policy.getString("expiration"));
        if (expiration == null || expiration < state.now()) {
            return StubFile.error(403, "Policy expired");
        }
        String key = text(form, "key");
        Map<String, String> conditions = new LinkedHashMap<>();
        for (Object condition : policy.getJSONArray("conditions")) {
            for (Map.Entry<String, Object> entry : ((JSONObject) condition).entrySet()) {
                conditions.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        if (!request.pathVar("bucket").equals(conditions.get("bucket")) || key == null || !key.equals(conditions.get("key"))
                || !String.valueOf(conditions.get("x-obs-acl")).equals(text(form, "x-obs-acl"))) {
            return StubFile.error(403, "Policy condition failed");
        }
        Part file = form.get("file");
        if (file == null) {
            return StubFile.error(400, "file is missing");
        }
        keep(state, request.pathVar("bucket"), key, file, base(request));
        return new StubFile(new byte[0], "text/plain");
    }

    private Object cloudDetail(StubRequest request, StubState state) throws StubError {
        request.employee();
        String objectKey = request.required("objectId", "objectId 不能为空");
        JSONObject object = state.find("ossObjects", "objectKey", objectKey);
        if (object == null) {
            throw new StubError(StubError.NOT_FOUND, "文件不存在");
        }
        return answer(object);
    }

    private Object directUpload(StubRequest request, StubState state) throws StubError {
        request.employee();
        Part file = multipart(request).get("file");
        if (file == null || file.bytes.length == 0) {
            throw new StubError(StubError.BAD_REQUEST, "文件为空");
        }
        String name = file.fileName == null ? "file" : file.fileName;
        String key = "upload/" + UUID.randomUUID().toString().replace("-", "") + "-" + name;
        return answer(keep(state, BUCKET, key, file, base(request)));
    }

    private Object download(StubRequest request, StubState state) {
        String key = request.pathVar("dir") + "/" + request.pathVar("name");
        JSONObject object = state.find("ossObjects", "objectKey", key);
        if (object == null || !request.pathVar("bucket").equals(object.getString("bucket"))) {
            return StubFile.error(404, "NoSuchKey");
        }
        return new StubFile((byte[]) object.get("bytes"), object.getString("contentType"));
    }

    private static JSONObject keep(StubState state, String bucket, String key, Part file, String base) {
        JSONObject object = new JSONObject();
        object.put("bucket", bucket);
        object.put("objectKey", key);
        object.put("bytes", file.bytes);
        object.put("contentType", file.contentType == null ? "application/octet-stream" : file.contentType);
        object.put("contentMd5", md5(file.bytes));
        object.put("resourceSize", file.bytes.length);
        object.put("cloudResourceId", UUID.randomUUID().toString().replace("-", ""));
        object.put("cloudUrl", base + "obs/" + bucket + "/" + key);
        List<JSONObject> objects = state.table("ossObjects");
        synchronized (objects) {
            objects.removeIf(row -> key.equals(row.getString("objectKey")));
            objects.add(object);
        }
        return object;
    }

    private static JSONObject answer(JSONObject object) {
        JSONObject data = new JSONObject(true);
        data.put("cloudUrl", object.getString("cloudUrl"));
        data.put("cloudResourceId", object.getString("cloudResourceId"));
        data.put("contentMd5", object.getString("contentMd5"));
        data.put("resourceSize", object.getString("resourceSize"));
        return data;
    }

    /** This server's address as the client reached it, ending with "/". */
    private static String base(StubRequest request) {
        return "http://" + request.header("Host") + "/";
    }

    private static String text(Map<String, Part> form, String name) {
        Part part = form.get(name);
        return part == null ? null : new String(part.bytes, StandardCharsets.UTF_8);
    }

    private static final class Part {
        String fileName;
        String contentType;
        byte[] bytes;
    }

    /** The parts of a multipart/form-data body, by field name. */
    private static Map<String, Part> multipart(StubRequest request) throws StubError {
        String contentType = request.header("Content-Type");
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            throw new StubError(StubError.BAD_REQUEST, "not a multipart form");
        }
        byte[] delimiter = ("--" + contentType.substring(at + "boundary=".length()).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = request.bytes();
        Map<String, Part> parts = new LinkedHashMap<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headerStart);
            if (next < 0 || headerStart > body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            Part part = new Part();
            String name = null;
            for (String line : new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            int contentStart = headerEnd + 4;
            int contentEnd = next - 2;
            part.bytes = java.util.Arrays.copyOfRange(body, contentStart, Math.max(contentStart, contentEnd));
            if (name != null) {
                parts.put(name, part);
            }
            start = next;
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        String marker = " " + name + "=\"";
        int at = header.indexOf(marker);
        if (at < 0) {
            marker = ";" + name + "=\"";
            at = header.indexOf(marker);
        }
        if (at < 0) {
            return null;
        }
        int from = at + marker.length();
        return header.substring(from, header.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(byte[] bytes) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static SimpleDateFormat isoFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static String iso(long millis) {
        return isoFormat().format(new Date(millis));
    }

    private static Long parseIso(String text) {
        try {
            return isoFormat().parse(text).getTime();
        } catch (Exception e) {
            return null;
        }
    }
}
