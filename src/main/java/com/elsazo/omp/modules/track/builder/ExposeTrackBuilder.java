/*
 * Tracking builder that fixes the event type to "expose" at construction.
 */
package com.elsazo.omp.modules.track.builder;

/**
 * 曝光埋点
 */
public class ExposeTrackBuilder extends TrackParams {

    public ExposeTrackBuilder(String trackName) {
        super(trackName);
        setEventType("expose");
    }
}
