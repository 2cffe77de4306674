/*
 * Base of a delegate that handles one kind of row in an ItemAdapter. The adapter asks matchesItem
 * to choose a delegate, inflates the layout from getLayoutId, and calls onBind to fill the holder.
 * attachAdapter and setItemEventListener are expected before binding, because subclasses reach the
 * adapter and listener through these fields. dispatchItemEvent lets a bound row report clicks or
 * other events upward without knowing who listens.
 */
package com.elsazo.omp.base.adapter.base;

import com.elsazo.omp.base.adapter.ItemAdapter;
import com.elsazo.omp.base.adapter.ItemEventListener;

import java.util.Map;

/**
 * Shows one kind of item: says which items it takes, which layout they get and how they are bound.
 */
public abstract class ItemDelegate<T extends IItem> {
    /**
     * Null until attachAdapter runs, so subclasses must not read it before the delegate is
     * attached.
     */
    protected ItemAdapter<T> adapter;
    protected ItemEventListener itemEventListener;

    public abstract int getLayoutId();

    public abstract boolean matchesItem(T item, int position);

    public abstract void onBind(ItemViewHolder holder, T item, int position);

    /**
     * Rows are not clickable unless a subclass overrides this for the items it accepts.
     */
    public boolean isClickable(T item, int position) {
        return false;
    }

    public void attachAdapter(ItemAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public ItemAdapter<T> getAdapter() {
        return adapter;
    }

    public void setItemEventListener(ItemEventListener listener) {
        this.itemEventListener = listener;
    }

    /**
     * Hands an event of a row to the adapter's listener; nothing happens while none is set.
     */
    public void dispatchItemEvent(int eventType, IItem item, int position, Map<String, Object> params) {
        if (itemEventListener != null) {
            itemEventListener.onItemEvent(eventType, item, position, params);
        }
    }
}
