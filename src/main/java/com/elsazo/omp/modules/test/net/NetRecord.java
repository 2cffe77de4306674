/*
 * Describes one captured network call, with its URL, method, status code, timing and response
 * detail, and is the element that NetRecordServiceImpl writes as JSON and TestNetRecordActivity
 * shows. Its equals and hashCode key on URL and status code, which is how the activity decides
 * which group a record joins, and expand holds the on-screen state of the detail text.
 */
package com.elsazo.omp.modules.test.net;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.elsazo.omp.base.INoProguard;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper;

import java.io.Serializable;

/**
 * 网络记录模型
 */
public class NetRecord implements Serializable, INoProguard, IItem {

    private String url;

    private String detail;

    private String method;

    private String aliasName;

    private int code;

    private String time;

    private long tookMs;

    /**
     * Starts at 1; nothing shown here changes it except setCount.
     */
    private int count = 1;

    private String path;

    /**
     * Flipped by TestNetRecordActivity when the item is tapped; true shows every detail line
     * instead of three.
     */
    private boolean expand;

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof NetRecord)) return false;
        NetRecord record = (NetRecord) obj;
        // TextUtils.equals treats two null URLs as equal, so records with null URL and the same
        // code match.
        return TextUtils.equals(record.url, this.url) && record.code == this.code;
    }

    public String getAliasName() {
        return aliasName;
    }

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public String getDetail() {
        return detail;
    }

    public String getMethod() {
        return method;
    }

    public String getPath() {
        return path;
    }

    public String getTime() {
        return time;
    }

    public long getTookMs() {
        return tookMs;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // A 401 record takes the identity hash, so it never matches another record and always gets
        // its own group in TestNetRecordActivity.
        if (is401Error()) return super.hashCode();
        // Example: the same URL with codes 200 and 500 gives hashes one apart, so the two land in
        // separate groups.
        return url.hashCode() + code;
    }

    public boolean is401Error() {
        // Detected only by the literal text "code":401 inside detail with no space after the
        // colon; the code field can still be 200 while this is true.
        return !TextUtils.isEmpty(detail) && detail.contains("\"code\":401");
    }

    public boolean isExpand() {
        return expand;
    }

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTookMs(long tookMs) {
        this.tookMs = tookMs;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Group type 0 keeps these items away from TestItemAdapter, which claims only -1.
     */
    @Override
    public int getDataGroupType() {
        return 0;
    }

    @Override
    public int getDataItemType() {
        return 0;
    }
}
