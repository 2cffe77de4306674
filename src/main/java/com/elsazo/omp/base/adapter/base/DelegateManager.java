/*
 * Maps items to view types by delegate position, and routes binding to the delegate for the
 * holder's view type. Delegate order sets priority: an earlier delegate wins when several match.
 * Removing a delegate shifts the index, and so the view type, of every later one.
 */
package com.elsazo.omp.base.adapter.base;

import java.util.ArrayList;
import java.util.List;

/**
 * The delegates of one adapter; the view type of an item is the index of the first delegate
 * that takes it.
 */
public class DelegateManager<T extends IItem> {
    public static final int NO_DELEGATE = -1;

    private final List<ItemDelegate<T>> delegates = new ArrayList<>();

    public void add(ItemDelegate<T> delegate) {
        // Null and duplicate delegates (by equals) are ignored, so each delegate holds one index.
        if (delegate != null && !delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }

    public void remove(ItemDelegate<T> delegate) {
        delegates.remove(delegate);
    }

    public int getItemViewType(T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).matchesItem(item, position)) {
                return i;
            }
        }
        // The -1 returned for no match leads getDelegate to return null, and bindItem then does
        // nothing.
        return NO_DELEGATE;
    }

    public ItemDelegate<T> getDelegate(int viewType) {
        // Out-of-range types, including NO_DELEGATE, give null instead of throwing.
        return viewType >= 0 && viewType < delegates.size() ? delegates.get(viewType) : null;
    }

    public void bindItem(ItemViewHolder holder, T item, int position) {
        ItemDelegate<T> delegate = getDelegate(holder.getItemViewType());
        if (delegate != null) {
            // Clickability is set on each bind because recycled views keep the value from their
            // previous item.
            holder.itemView.setClickable(delegate.isClickable(item, position));
            delegate.onBind(holder, item, position);
        }
    }
}
