/*
 * Tracking builder whose event type is set to "page" on construction.
 */
package com.elsazo.omp.modules.track.builder;

/**
 * 页面埋点
 */
public class PageTrackBuilder extends TrackParams {

    public PageTrackBuilder(String trackName) {
        super(trackName);
        setEventType("page");
    }
}
