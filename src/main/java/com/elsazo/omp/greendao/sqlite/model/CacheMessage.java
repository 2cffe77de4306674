/*
 * Plain serializable record of one cached push message, with its ids, business type, read flag,
 * source and body kept as a String. It holds no logic beyond field access, and every field can be
 * set either through the full constructor or one setter at a time.
 */
package com.elsazo.omp.greendao.sqlite.model;

import java.io.Serializable;

public class CacheMessage implements Serializable {
    /**
     * The fixed serialVersionUID keeps earlier serialized instances readable while the field
     * layout stays compatible; changing it makes those older forms fail to deserialize.
     */
    private static final long serialVersionUID = -1661215477471047559L;
    /**
     * Boxed so it can be null, unlike messageType and isRead, which the no-arg constructor leaves
     * at 0 and false.
     */
    private Long id;
    /** 云推送消息唯一id */
    private String payloadId;
    /** 消息存储唯一id */
    private String messageId;
    /** 消息业务类型 */
    private int messageType;
    /** 消息状态:0 未读 1 已读 */
    private boolean isRead;
    /** 消息体内容，以String方式存储 */
    private String data;
    /** 消息来源 */
    private String source;

    /**
     * Assigns each argument as given, with no checks, so null strings are stored as null.
     */
    public CacheMessage(Long id, String payloadId, String messageId, int messageType, boolean isRead, String data, String source) {
        this.id = id;
        this.payloadId = payloadId;
        this.messageId = messageId;
        this.messageType = messageType;
        this.isRead = isRead;
        this.data = data;
        this.source = source;
    }

    public CacheMessage() {
    }


    public String getData() {
        return this.data;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * getIsRead and isRead read the same field, and setIsRead and setRead both write it, so
     * callers using either naming style see one shared value.
     */
    public boolean getIsRead() {
        return this.isRead;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public int getMessageType() {
        return this.messageType;
    }

    public String getPayloadId() {
        return this.payloadId;
    }

    public String getSource() {
        return this.source;
    }

    public boolean isRead() {
        return this.isRead;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setPayloadId(String payloadId) {
        this.payloadId = payloadId;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
