/*
 * Serializable result of a media request: a status code that defaults to -1, a message, order and
 * time ids, a type, media and cover URLs, their upload responses, and a list of further responses
 * of the same type, so one response can hold several results. cloneObject gives a copy whose
 * upload responses are cloned while the result list is shared.
 */
package com.elsazo.omp.modules.media.model;

import com.elsazo.omp.modules.upload.UploadResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 开启相机调用的返回数据
 */
public class TakeMediaResponse implements Serializable {

    /**
     * A fresh instance reports -1 until setCode runs.
     */
    private int code = -1;
    private String message;
    private String orderId;
    private String timeId;
    private int type;
    private String url;
    private String coverUrl;
    /**
     * Entries are TakeMediaResponse objects too, so the structure can nest to any depth; it is
     * null when never set.
     */
    private List<TakeMediaResponse> resultList;
    private UploadResponse urlResponse;
    private UploadResponse coverResponse;

    /**
     * Scalars and strings are copied by value; a null upload response stays null in the copy,
     * because clone is called only when the response is present.
     */
    public TakeMediaResponse cloneObject() {
        TakeMediaResponse takeMediaResponse = new TakeMediaResponse();
        takeMediaResponse.setCode(this.code);
        takeMediaResponse.setMessage(this.message);
        takeMediaResponse.setOrderId(this.orderId);
        takeMediaResponse.setTimeId(this.timeId);
        takeMediaResponse.setType(this.type);
        takeMediaResponse.setUrl(this.url);
        takeMediaResponse.setCoverUrl(this.coverUrl);
        // Passes the same list reference, so adding to or removing from the copy's resultList also
        // changes this object's list, and its nested items are not copied.
        takeMediaResponse.setResultList(this.resultList);
        if (this.urlResponse != null) {
            takeMediaResponse.setUrlResponse(this.urlResponse.clone());
        }
        if (this.coverResponse != null) {
            takeMediaResponse.setCoverResponse(this.coverResponse.clone());
        }
        return takeMediaResponse;
    }

    public int getCode() {
        return code;
    }

    public UploadResponse getCoverResponse() {
        return coverResponse;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<TakeMediaResponse> getResultList() {
        return resultList;
    }

    public String getTimeId() {
        return timeId;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public UploadResponse getUrlResponse() {
        return urlResponse;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCoverResponse(UploadResponse coverResponse) {
        this.coverResponse = coverResponse;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setResultList(List<TakeMediaResponse> resultList) {
        this.resultList = resultList;
    }

    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlResponse(UploadResponse urlResponse) {
        this.urlResponse = urlResponse;
    }
}
