/*
 * Holds one message exchanged with the page and converts it to and from fastjson.
 */
package com.elsazo.mxjsbridge.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.List;

/** One message of the bridge queue between the page and native code. */
public class BridgeMessage {

    /**
     * Messages are plain getter/setter beans, because fastjson fills and reads them through these
     * accessors by property name.
     */
    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    /**
     * Serialized through the getters; fastjson leaves null fields out by default, so a message
     * shows only the keys that are set.
     */
    public String toJson() {
        return JSON.toJSONString(this);
    }

    /** The page's queue: a JSON array of messages. */
    public static List<BridgeMessage> toMessageList(String json) {
        // Each element of the array becomes one BridgeMessage, matched by property name.
        return JSONArray.parseArray(json, BridgeMessage.class);
    }
}
