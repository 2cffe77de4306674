/*
 * Tracking builder whose event type is set to "response" on construction.
 */
package com.elsazo.omp.modules.track.builder;

/**
 * api埋点
 */
public class TrackEventBuilder2 extends TrackParams {

    public TrackEventBuilder2(String trackName) {
        super(trackName);
        setEventType("response");
    }

}
