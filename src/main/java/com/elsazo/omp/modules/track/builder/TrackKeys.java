/*
 * String keys for tracking maps. TrackParams.toMap writes the event group, from eventType through
 * extra, as its map keys. The first group names device and app values such as deviceId and
 * appVersion.
 */
package com.elsazo.omp.modules.track.builder;

public class TrackKeys {
    public static final String CHANNEL = "channel";
    public static final String DEVICE_ID = "deviceId";
    public static final String OS_TYPE = "osType";
    public static final String OS_VERSION = "osVersion";
    public static final String APP_VERSION = "appVersion";

    public static final String EVENT_TYPE = "eventType";
    public static final String D_PRE_PAGE = "dPrePage";
    public static final String PRE_PAGE = "prePage";
    public static final String PAGE = "page";
    public static final String ZONE = "zone";
    public static final String POSITION = "position";
    public static final String CONTENT = "content";
    public static final String STATUS = "status";
    public static final String USER_ID = "userId";
    public static final String PAGE_TITLE = "pageTitle";
    public static final String EVENT_ID = "eventId";
    /**
     * Key under which toMap nests the whole extras map instead of flattening its entries.
     */
    public static final String EXTRA = "extra";
}
