/*
 * Mutable holder for one tracking event. The constructor takes a track name, and the setters fill
 * string fields, most of them fluently. toMap turns the non-empty fields into a flat map keyed by
 * TrackKeys. Subclasses fix eventType in their constructors, and the track name is kept apart and
 * never goes into the map.
 */
package com.elsazo.omp.modules.track.builder;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class TrackParams {

    public String trackName;

    public String page;
    public String userId;
    public String position;
    public String eventType;
    public String zone;
    public String prePage;
    public String dPrePage;
    public String content;
    public String status;
    public String pageTitle;
    public String eventId;

    /**
     * Created lazily by addExtra and null until the first call, which keeps the extra key out of
     * toMap.
     */
    public Map<String, Object> extras;

    public TrackParams(String trackName) {
        this.trackName = trackName;
    }

    public String getTrackName() {
        return this.trackName;
    }

    public String getPage() {
        return this.page;
    }

    public String getUserId() {
        return this.userId;
    }

    /**
     * The map is created even when the key is empty, so addExtra("", x) stores nothing but still
     * makes toMap emit an empty extra map. Null values are stored as given, and the method returns
     * this for chaining.
     */
    public TrackParams addExtra(String key, Object value) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        if (!TextUtils.isEmpty(key)) {
            extras.put(key, value);
        }
        return this;
    }

    /**
     * Null and empty fields are both left out, so a consumer can't tell them apart. Example: a
     * click builder with setPage("home").setPosition(3) gives {eventType=click, page=home,
     * position=3}.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> result = new HashMap<>();
        if (!TextUtils.isEmpty(dPrePage)) {
            result.put(TrackKeys.D_PRE_PAGE, dPrePage);
        }
        if (!TextUtils.isEmpty(prePage)) {
            result.put(TrackKeys.PRE_PAGE, prePage);
        }
        if (!TextUtils.isEmpty(eventType)) {
            result.put(TrackKeys.EVENT_TYPE, eventType);
        }
        if (!TextUtils.isEmpty(page)) {
            result.put(TrackKeys.PAGE, page);
        }
        if (!TextUtils.isEmpty(zone)) {
            result.put(TrackKeys.ZONE, zone);
        }
        if (!TextUtils.isEmpty(position)) {
            result.put(TrackKeys.POSITION, position);
        }
        if (!TextUtils.isEmpty(content)) {
            result.put(TrackKeys.CONTENT, content);
        }
        if (!TextUtils.isEmpty(status)) {
            result.put(TrackKeys.STATUS, status);
        }
        if (!TextUtils.isEmpty(pageTitle)) {
            result.put(TrackKeys.PAGE_TITLE, pageTitle);
        }
        if (!TextUtils.isEmpty(eventId)) {
            result.put(TrackKeys.EVENT_ID, eventId);
        }
        if (!TextUtils.isEmpty(userId)) {
            result.put(TrackKeys.USER_ID, userId);
        }
        if (extras != null) {
            // The extras map itself is put in, not a copy, so later addExtra calls also change a
            // map already returned.
            result.put(TrackKeys.EXTRA, extras);
        }
        return result;
    }

    public TrackParams setContent(String content) {
        this.content = content;
        return this;
    }

    public TrackParams setEventType(String eventType) {
        this.eventType = eventType;
        return this;
    }

    public TrackParams setPage(String page) {
        this.page = page;
        return this;
    }

    /**
     * Stores the number as text, so 3 becomes "3", and even 0 passes the empty check in toMap.
     */
    public TrackParams setPosition(int position) {
        this.position = String.valueOf(position);
        return this;
    }

    /**
     * Maps true to "success" and false to "failed". Until this is called, status stays null and is
     * absent from toMap.
     */
    public TrackParams setSuccess(boolean success) {
        this.status = success ? "success" : "failed";
        return this;
    }

    public TrackParams setZone(String zone) {
        this.zone = zone;
        return this;
    }

    /**
     * Unlike the fluent setters, this one and the next three return void, so they can't be
     * chained.
     */
    public void setPrePage(String prePage) {
        this.prePage = prePage;
    }

    public void setDPrePage(String dPrePage) {
        this.dPrePage = dPrePage;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPageTitle() {
        return this.pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public TrackParams setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }
}
