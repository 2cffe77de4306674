/*
 * Gson fills sign_str and the error fields from the server's JSON, while status is not read from
 * the body: AssetService sets it after parsing. decomposeSignature then splits the signed address
 * so callers can read each parameter by name.
 */
package com.huawei.upload.vod.model;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The VOD server's answer to AssetAuthorityReq: sign_str is the signed OBS address. status is 0
 * when the server answered with success, else its HTTP status (or -1 when it could not be asked).
 */
public class AssetAuthorityRsp {

    private int status;

    @SerializedName("sign_str")
    private String signStr;

    @SerializedName("error_code")
    private String errorCode;

    @SerializedName("error_msg")
    private String errorMsg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * The query parameters of sign_str (AWSAccessKeyId, Expires, Signature), values as they
     * stand in the address, still URL-encoded.
     */
    public Map<String, String> decomposeSignature() {
        Map<String, String> map = new LinkedHashMap<>();
        if (signStr == null || !signStr.contains("?")) {
            return map;
        }
        // Everything after the first '?' is split on '&'; a pair is kept only when '=' follows at
        // least one character, so "a=1&=x&b" gives {a=1}. A repeated key keeps its last value, and
        // a value containing '=' keeps it whole.
        for (String pair : signStr.substring(signStr.indexOf('?') + 1).split("&")) {
            int index = pair.indexOf('=');
            if (index > 0) {
                map.put(pair.substring(0, index), pair.substring(index + 1));
            }
        }
        return map;
    }
}
