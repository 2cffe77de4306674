// Stand-in for Umeng APM's custom mapping (com.umeng.umsdk:apm): keeps the values; sends nothing.
package com.umeng.umcrash.custommapping;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UAPMCustomMapping {
    private static final Map<String, String> params = new ConcurrentHashMap<>();

    public static void putStringParam(String key, String value) {
        params.put(key, value);
    }
}
