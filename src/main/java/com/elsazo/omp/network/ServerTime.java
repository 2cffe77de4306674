/*
 * Keeps one shared offset, written by the sync callback and read from any thread through
 * getServerTimeMillis.
 */
package com.elsazo.omp.network;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.omp.network.base.BaseNetObserver;

import org.jetbrains.annotations.NotNull;

/**
 * The server's clock: {@link #syncServerTime()} asks the server for its time once and keeps the
 * difference to this device's clock, so later reads follow the server even when the device's clock
 * is wrong. Until a sync succeeds, the device's own time is used.
 */
public final class ServerTime {

    /**
     * volatile, so a read on any thread sees the offset written on the callback's thread.
     */
    private static volatile long offsetMillis = 0L;

    private ServerTime() {
    }

    public static void syncServerTime() {
        final long sentAt = System.currentTimeMillis();
        LoaderCache.getInstance().getSystemLoader().getSystemTime().subscribe(new BaseNetObserver() {
            @Override
            public void onObjectData(@NotNull JSONObject data) {
                Long serverTime = data.getLong("systemTime");
                // A missing systemTime keeps the previous offset.
                if (serverTime == null) {
                    return;
                }
                // The answer is taken as made halfway through the round trip.
                long receivedAt = System.currentTimeMillis();
                // Example: sent at 1000, answered at 1200, server says 5100. The midpoint is 1100,
                // so the offset is 4000, and later reads add 4000 ms to the device clock.
                offsetMillis = serverTime - (sentAt + receivedAt) / 2;
            }

            @Override
            public void showError(int code, String message) {
                // Keeps the last known offset; no message for a background sync.
            }
        });
    }

    public static long getServerTimeMillis() {
        return System.currentTimeMillis() + offsetMillis;
    }
}
