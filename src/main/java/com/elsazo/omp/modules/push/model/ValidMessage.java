/*
 * Serializable holder for a pushed message with a title, description, type code, target URL and
 * resource fields. onClickMessage parses type 1007 payloads into this class and navigates to its
 * targetUrl instead of routing.
 */
package com.elsazo.omp.modules.push.model;

import java.io.Serializable;

public class ValidMessage implements TypedMessage, Serializable {
    public static final long serialVersionUID = -3211756562533028835L;

    /**
     * 标题
     */
    public String title;
    /**
     * 内容
     */
    public String desc;
    /**
     * 消息类型
     */
    public int msgType;
    /**
     * 目标地址
     */
    public String targetUrl;


    /**
     * Four string fields declared together; each has its own getter and setter below.
     */
    public String resourceMd5, resourceUrl, messageRecordId, resourceContent;

    public String getDesc() {
        return desc;
    }

    public String getMessageRecordId() {
        return messageRecordId;
    }

    /**
     * Reports the stored msgType unchanged, so the type depends entirely on what the payload set.
     */
    @Override
    public int getMessageType() {
        return msgType;
    }

    /**
     * 类型
     */
    public int getMsgType() {
        return msgType;
    }

    public String getResourceContent() {
        return resourceContent;
    }

    public String getResourceMd5() {
        return resourceMd5;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    /**
     * Destination handed to MxPath when a type 1007 message is clicked; if the payload parses to
     * null the path is built from the empty string instead.
     */
    public String getTargetUrl() {
        return targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMessageRecordId(String messageRecordId) {
        this.messageRecordId = messageRecordId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setResourceContent(String resourceContent) {
        this.resourceContent = resourceContent;
    }

    public void setResourceMd5(String resourceMd5) {
        this.resourceMd5 = resourceMd5;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
