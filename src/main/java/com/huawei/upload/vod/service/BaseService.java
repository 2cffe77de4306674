/*
 * Builds a Retrofit client per call whose JSON converter uses the shared Gson, and computes the
 * Authorization value from method, path, query, date and body. Callers must pass exactly the path,
 * query, date and body they send, since any mismatch changes the signature; only the host and date
 * headers are signed.
 */
package com.huawei.upload.vod.service;

import com.cloud.sdk.util.DateUtils;
import com.google.gson.Gson;
import com.huawei.upload.vod.api.AssetApi;
import com.huawei.upload.vod.client.VodConfig;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * What the VOD services share: the asset API client for a VodConfig's endpoint, and the API
 * gateway signature (SDK-HMAC-SHA256 over method, path, query, host/date headers and body) made
 * with the config's AK/SK.
 */
public abstract class BaseService {

    protected static final Gson GSON = new Gson();

    private static final String ALGORITHM = "SDK-HMAC-SHA256";

    private static final String SIGNED_HEADERS = "host;x-sdk-date";

    protected AssetApi assetApi(VodConfig vodConfig) {
        // A new Retrofit instance is built on every call; the slash is appended because Retrofit
        // requires a base URL ending in '/'.
        return new Retrofit.Builder()
                .baseUrl(vodConfig.getRequestUrl() + "/")
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                            Annotation[] methodAnnotations, Retrofit retrofit) {
                        return value -> RequestBody.create(GSON.toJson(value), MediaType.parse("application/json;charset=UTF-8"));
                    }
                })
                .build()
                .create(AssetApi.class);
    }

    protected String sdkDate() {
        return DateUtils.formatDate(new Date());
    }

    protected String authorization(VodConfig vodConfig, String method, String path, Map<String, String> query,
            String body, String sdkDate) throws Exception {
        HttpUrl endpoint = HttpUrl.get(vodConfig.getRequestUrl());
        String host = endpoint.port() == HttpUrl.defaultPort(endpoint.scheme())
                ? endpoint.host() : endpoint.host() + ":" + endpoint.port();
        StringBuilder canonicalQuery = new StringBuilder();
        // The TreeMap sorts keys so map order does not matter; values must be non-null for encode,
        // which AssetAuthorityReq.toQueryMap ensures by dropping unset fields.
        for (Map.Entry<String, String> entry : new TreeMap<>(query).entrySet()) {
            if (canonicalQuery.length() > 0) {
                canonicalQuery.append('&');
            }
            canonicalQuery.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        // The trailing slash is added in the signed form only, so /v1.0/p/asset is signed as
        // /v1.0/p/asset/; the header block ends with an empty line before the signed header names.
        String canonicalRequest = method + "\n"
                + (path.endsWith("/") ? path : path + "/") + "\n"
                + canonicalQuery + "\n"
                + "host:" + host + "\n" + "x-sdk-date:" + sdkDate + "\n\n"
                + SIGNED_HEADERS + "\n"
                + hex(MessageDigest.getInstance("SHA-256").digest(body.getBytes(StandardCharsets.UTF_8)));
        String stringToSign = ALGORITHM + "\n" + sdkDate + "\n"
                + hex(MessageDigest.getInstance("SHA-256").digest(canonicalRequest.getBytes(StandardCharsets.UTF_8)));
        Mac mac = Mac.getInstance("HmacSHA256");
        // The secret key bytes are the HMAC key directly, with no derived key.
        mac.init(new SecretKeySpec(vodConfig.getSk().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String signature = hex(mac.doFinal(stringToSign.getBytes(StandardCharsets.UTF_8)));
        return ALGORITHM + " Access=" + vodConfig.getAk() + ", SignedHeaders=" + SIGNED_HEADERS + ", Signature=" + signature;
    }

    private static String encode(String value) throws Exception {
        // URLEncoder does form encoding, so '+' becomes %20, '*' becomes %2A and %7E goes back to
        // '~': "a b*~" is encoded as a%20b%2A~.
        return URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }

    /**
     * Lower-case, two digits per byte; Formatter prints a negative byte as its unsigned value, so
     * -1 becomes "ff".
     */
    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }
}
