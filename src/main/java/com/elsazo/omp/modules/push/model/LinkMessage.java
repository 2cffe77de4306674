/*
 * Serializable holder for a pushed message that opens a link: title, description, type code,
 * target URL and push time. The type reported through TypedMessage is simply the stored msgType,
 * which subclasses may override.
 */
package com.elsazo.omp.modules.push.model;

import java.io.Serializable;

public class LinkMessage implements TypedMessage, Serializable
{
    public static final long serialVersionUID = 1370947704044451643L;
    // 推送的标题
    public String title;
    // 推送内容的描述
    public String desc;
    // 消息类型
    public int msgType;
    // 跳转链接
    public String url;

    // 推送时间
    public String pushTime;


    /**
     * 消息内容
     */
    public String getDesc() {
        return desc;
    }

    /**
     * 类型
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

    /**
     * 推送时间
     */
    public String getPushTime() {
        return pushTime;
    }

    /**
     * 消息标题
     */
    public String getTitle() {
        return title;
    }


    /**
     * The URL that notifyLinkMessage puts in the web view intent as the "url" extra.
     */
    public String getUrl() {
        return url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
