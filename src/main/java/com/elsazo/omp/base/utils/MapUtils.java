/*
 * Static wrapper that removes one key from a map; a missing key changes nothing.
 */
package com.elsazo.omp.base.utils;

import java.util.Map;

/**
 * Map helpers.
 */
public final class MapUtils {
    private MapUtils() {
    }

    public static <K, V> void removeKey(Map<K, V> map, K key) {
        map.remove(key);
    }
}
