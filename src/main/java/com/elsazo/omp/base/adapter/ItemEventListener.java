/*
 * Callback receiving an event code, item, position and optional parameter map.
 */
package com.elsazo.omp.base.adapter;

import com.elsazo.omp.base.adapter.base.IItem;

import java.util.Map;

public interface ItemEventListener {
    void onItemEvent(int eventType, IItem item, int position, Map<String, Object> params);
}
