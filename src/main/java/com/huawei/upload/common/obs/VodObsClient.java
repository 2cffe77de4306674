/*
 * Sends multipart upload requests (initiate, upload part, complete and list parts) through its own
 * OkHttp client, using server-supplied signatures instead of signing with the local keys. Each
 * method builds a query of OBS sub-resource parameters, and signedUrl puts it on the address the
 * parent client generates, followed by the access key id, expiry and signature. execute parses the
 * XML reply with dom4j, and the methods map it into OBS model result types. Any unsuccessful reply
 * becomes a VodException with the HTTP status as its code. Timeouts and proxy settings come from
 * the same ObsConfiguration given to the parent.
 */
package com.huawei.upload.common.obs;

import android.util.Base64;

import com.huawei.upload.common.exception.VodException;
import com.huawei.upload.common.obs.model.ObsCompleteMultipartUploadRequest;
import com.huawei.upload.common.obs.model.ObsInitiateMultipartUploadRequest;
import com.huawei.upload.common.obs.model.ObsListPartsRequest;
import com.huawei.upload.common.obs.model.ObsUploadPartRequest;
import com.obs.services.ObsClient;
import com.obs.services.ObsConfiguration;
import com.obs.services.model.CompleteMultipartUploadResult;
import com.obs.services.model.HttpMethodEnum;
import com.obs.services.model.InitiateMultipartUploadResult;
import com.obs.services.model.ListPartsResult;
import com.obs.services.model.Multipart;
import com.obs.services.model.PartEtag;
import com.obs.services.model.UploadPartResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * OBS client for requests that the VOD server has signed: each request carries the server's
 * AWSAccessKeyId, Expires and Signature in its query string (OBS temporary authorization), so the
 * local AK/SK never signs. The address (scheme, host, path or virtual-host style) is the one the
 * OBS client itself builds for the configured endpoint.
 */
public class VodObsClient extends ObsClient {

    private final OkHttpClient httpClient;

    public VodObsClient(String accessKey, String secretKey, ObsConfiguration config) {
        super(accessKey, secretKey, config);
        // Timeouts mirror the ObsConfiguration values in milliseconds; the socket timeout serves
        // for both reads and writes.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(config.getSocketTimeout(), TimeUnit.MILLISECONDS);
        if (config.getHttpProxy() != null && config.getHttpProxy().getProxyAddr() != null) {
            builder.proxy(new java.net.Proxy(java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress(
                    config.getHttpProxy().getProxyAddr(), config.getHttpProxy().getProxyPort())));
            final String userName = config.getHttpProxy().getProxyUName();
            final String password = config.getHttpProxy().getUserPasswd();
            // OkHttp calls the authenticator when the proxy asks for credentials, and the request
            // is retried with Basic credentials. This happens only when a user name is set; a null
            // password becomes an empty string.
            if (userName != null) {
                builder.proxyAuthenticator((route, response) -> response.request().newBuilder()
                        .header("Proxy-Authorization", okhttp3.Credentials.basic(userName, password == null ? "" : password))
                        .build());
            }
        }
        this.httpClient = builder.build();
    }

    /**
     * Base64 of the MD5 of everything the stream yields (the Content-MD5 form).
     */
    public static String computeContentMD5Value(InputStream input) throws Exception {
        // Reads the stream to its end but does not close it, which is left to the caller.
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] buffer = new byte[8192];
        int read;
        while ((read = input.read(buffer)) != -1) {
            digest.update(buffer, 0, read);
        }
        return Base64.encodeToString(digest.digest(), Base64.NO_WRAP);
    }

    public InitiateMultipartUploadResult initiateMultipartUpload(ObsInitiateMultipartUploadRequest request) {
        Map<String, String> query = new LinkedHashMap<>();
        // A null value adds the bare parameter name, so the query reads ?uploads with no equals
        // sign.
        query.put("uploads", null);
        String contentType = request.getMetadata() != null ? request.getMetadata().getContentType() : null;
        // The body is empty with no media type; a Content-Type header, if any, comes from the
        // request metadata instead.
        Request.Builder builder = new Request.Builder()
                .url(signedUrl(HttpMethodEnum.POST, request.getBucketName(), request.getObjectKey(), query,
                        request.getaWSAccessKeyId(), request.getSignExpires(), request.getSignature()))
                .post(RequestBody.create(new byte[0], null));
        if (contentType != null) {
            builder.header("Content-Type", contentType);
        }
        // The reply gives the bucket, the key and the UploadId that the later part, complete and
        // list calls must carry.
        Element root = execute(builder.build()).getRootElement();
        return new InitiateMultipartUploadResult(root.elementText("Bucket"), root.elementText("Key"),
                root.elementText("UploadId"));
    }

    public UploadPartResult uploadPart(ObsUploadPartRequest request) throws Exception {
        Map<String, String> query = new LinkedHashMap<>();
        query.put("partNumber", String.valueOf(request.getPartNumber()));
        query.put("uploadId", request.getUploadId());
        // The whole part is read into memory before it is sent, so the part size bounds memory
        // use.
        byte[] part = readPart(request);
        Request.Builder builder = new Request.Builder()
                .url(signedUrl(HttpMethodEnum.PUT, request.getBucketName(), request.getObjectKey(), query,
                        request.getaWSAccessKeyId(), request.getSignExpires(), request.getSignature()))
                .put(RequestBody.create(part, null));
        if (request.isAttachMd5()) {
            // The MD5 is computed over the same bytes that are sent, so the server can check the
            // part on arrival.
            builder.header("Content-MD5", computeContentMD5Value(new java.io.ByteArrayInputStream(part)));
        }
        // The response is closed on exit; only its headers are read.
        try (Response response = send(builder.build())) {
            UploadPartResult result = new UploadPartResult();
            result.setPartNumber(request.getPartNumber());
            // Only the part number and ETag are filled in, and that ETag is what
            // completeMultipartUpload needs for each part.
            result.setEtag(response.header("ETag"));
            return result;
        }
    }

    public CompleteMultipartUploadResult completeMultipartUpload(ObsCompleteMultipartUploadRequest request) {
        Map<String, String> query = new LinkedHashMap<>();
        query.put("uploadId", request.getUploadId());
        // The completion body lists each part's number and ETag in the order the request supplies
        // them.
        Document body = DocumentHelper.createDocument();
        Element parts = body.addElement("CompleteMultipartUpload");
        for (PartEtag partEtag : request.getPartEtag()) {
            Element part = parts.addElement("Part");
            part.addElement("PartNumber").setText(String.valueOf(partEtag.getPartNumber()));
            part.addElement("ETag").setText(partEtag.getEtag());
        }
        String url = signedUrl(HttpMethodEnum.POST, request.getBucketName(), request.getObjectKey(), query,
                request.getaWSAccessKeyId(), request.getSignExpires(), request.getSignature());
        Request httpRequest = new Request.Builder().url(url)
                .post(RequestBody.create(body.asXML(), MediaType.parse("application/xml"))).build();
        Element root = execute(httpRequest).getRootElement();
        // The last argument is the object URL cut off at the first '?'. That '?' is always present
        // because signedUrl always appends the signature parameters.
        return new CompleteMultipartUploadResult(root.elementText("Bucket"), root.elementText("Key"),
                root.elementText("ETag"), root.elementText("Location"), null, url.substring(0, url.indexOf('?')));
    }

    public ListPartsResult listParts(ObsListPartsRequest request) {
        Map<String, String> query = new LinkedHashMap<>();
        query.put("uploadId", request.getUploadId());
        Request httpRequest = new Request.Builder()
                .url(signedUrl(HttpMethodEnum.GET, request.getBucketName(), request.getKey(), query,
                        request.getaWSAccessKeyId(), request.getSignExpires(), request.getSignature()))
                .get().build();
        Element root = execute(httpRequest).getRootElement();
        List<Multipart> multiparts = new ArrayList<>();
        // A new parser is made on each call because SimpleDateFormat is not thread-safe; it reads
        // UTC timestamps with milliseconds.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (Element part : root.elements("Part")) {
            Date lastModified = null;
            try {
                lastModified = iso.parse(part.elementText("LastModified"));
            } catch (Exception ignored) {
                // 无修改时间时保持为空
            }
            // A missing Size stays null, but PartNumber is required: a missing value makes
            // Integer.valueOf throw NumberFormatException.
            String size = part.elementText("Size");
            multiparts.add(new Multipart(Integer.valueOf(part.elementText("PartNumber")), lastModified,
                    part.elementText("ETag"), size == null ? null : Long.valueOf(size)));
        }
        // A missing IsTruncated parses as false; no marker is sent, so only the first page of
        // parts is requested.
        return new ListPartsResult.Builder()
                .bucket(root.elementText("Bucket"))
                .key(root.elementText("Key"))
                .uploadId(root.elementText("UploadId"))
                .multipartList(multiparts)
                .isTruncated(Boolean.parseBoolean(root.elementText("IsTruncated")))
                .builder();
    }

    /**
     * The object's address as this client builds it, with the sub-resource parameters and the
     * server's signature as its query.
     */
    private String signedUrl(HttpMethodEnum method, String bucketName, String objectKey, Map<String, String> query,
            String accessKeyId, String expires, String signature) {
        // The parent's createSignedUrl is used only for the address it builds (scheme, host and
        // path or virtual-host style); its own query is removed just below.
        HttpUrl address = HttpUrl.parse(createSignedUrl(method, bucketName, objectKey, null, 300L, null, null));
        if (address == null) {
            // HttpUrl.parse returns null for an address it cannot parse, for example one built
            // from a malformed endpoint.
            throw new VodException("Invalid OBS endpoint");
        }
        HttpUrl.Builder builder = address.newBuilder().query(null);
        for (Map.Entry<String, String> entry : query.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        // The signature parameters come after the sub-resource parameters, and addQueryParameter
        // percent-encodes each value.
        builder.addQueryParameter("AWSAccessKeyId", accessKeyId);
        builder.addQueryParameter("Expires", expires);
        builder.addQueryParameter("Signature", signature);
        return builder.build().toString();
    }

    private static byte[] readPart(ObsUploadPartRequest request) throws IOException {
        // Without a part size, the part runs from the offset to the end of the file; for example,
        // a 10 MB file at an 8 MB offset gives 2 MB. The size is cast to int, so a part must stay
        // below 2 GB.
        long size = request.getPartSize() != null ? request.getPartSize() : request.getFile().length() - request.getOffset();
        byte[] part = new byte[(int) size];
        try (RandomAccessFile file = new RandomAccessFile(request.getFile(), "r")) {
            file.seek(request.getOffset());
            // readFully throws EOFException when the file is shorter than the offset plus the
            // size.
            file.readFully(part);
        }
        return part;
    }

    private Response send(Request request) throws IOException {
        Response response = httpClient.newCall(request).execute();
        if (!response.isSuccessful()) {
            // The error body is read before closing so that its text appears in the message; for
            // example, a 403 reply gives the code "403".
            String message = response.body() != null ? response.body().string() : "";
            response.close();
            throw new VodException(String.valueOf(response.code()), "OBS request failed: " + response.code() + " " + message);
        }
        // On success, the open response is returned, and the caller must close it.
        return response;
    }

    private Document execute(Request request) {
        try (Response response = send(request)) {
            return DocumentHelper.parseText(response.body() != null ? response.body().string() : "");
        } catch (VodException e) {
            // A VodException from send passes through unchanged so that its HTTP code is kept,
            // while parse and I/O errors are wrapped with no code.
            throw e;
        } catch (Exception e) {
            throw new VodException("OBS request failed: " + e.getMessage());
        }
    }
}
