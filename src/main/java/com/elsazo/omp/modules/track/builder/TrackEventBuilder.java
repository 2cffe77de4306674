/*
 * Tracking builder whose event type is set to "click" on construction.
 */
package com.elsazo.omp.modules.track.builder;

/**
 * 事件埋点
 */
public class TrackEventBuilder extends TrackParams {

    public TrackEventBuilder(String trackName) {
        super(trackName);
        setEventType("click");
    }
}
