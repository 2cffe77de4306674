/*
 * Plain serializable holder whose fields are set one by one, as PushUtils.parseMessage does, and
 * are read back unchanged.
 */
package com.elsazo.omp.modules.push.model;

import java.io.Serializable;

/**
 * A push message as the app passes it on: the push channel's ids, the business type, the body as a
 * JSON string (a LinkMessage, ServerMessage or ValidMessage by type) and the read flag.
 */
public class MxMessage implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after class changes that leave
     * the fields compatible.
     */
    private static final long serialVersionUID = 1L;
    /** 云推送消息唯一id */
    private String payloadId;
    /** 消息存储唯一id */
    private String messageId;
    /** 推送任务id */
    private String pushTaskId;
    /** 消息业务类型 */
    private int messageType;
    /**
     * read is false for every new message until something sets it.
     */
    private boolean read;
    /** 消息体内容，以String方式存储 */
    private String data;
    /** 消息来源 */
    private String source;

    public String getPayloadId() {
        return payloadId;
    }

    public void setPayloadId(String payloadId) {
        this.payloadId = payloadId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getPushTaskId() {
        return pushTaskId;
    }

    public void setPushTaskId(String pushTaskId) {
        this.pushTaskId = pushTaskId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
