/*
 * Builds the JSON envelope every handler reply uses.
 */
package com.elsazo.mxjsbridge.model;

import com.alibaba.fastjson.JSONObject;

/** The answer a handler gives the page: {"code":0,"msg":"","data":...}, or an error code and message. */
public final class JsResponse {

    private JsResponse() {
    }

    /**
     * An error reply carries no "data" key at all.
     */
    public static String generateResponseString(int code, String msg) {
        JSONObject response = new JSONObject();
        response.put("code", code);
        response.put("msg", msg);
        return response.toJSONString();
    }

    public static String generateResponseString(Object data) {
        JSONObject response = new JSONObject();
        response.put("code", 0);
        response.put("msg", "");
        // data is embedded as a JSON value, so an object becomes a nested object rather than a
        // string.
        response.put("data", data);
        return response.toJSONString();
    }
}
