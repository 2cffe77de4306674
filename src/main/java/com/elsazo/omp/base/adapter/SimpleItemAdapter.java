/*
 * Turns ItemAdapter into a one-layout adapter for subclasses that supply only a layout id and a
 * bind method. The constructor registers one delegate that matches every item and forwards layout
 * and bind calls to the subclass. dispatchItemEvent lets subclass code raise item events to the
 * adapter's listener.
 */
package com.elsazo.omp.base.adapter;

import android.content.Context;

import com.elsazo.omp.base.adapter.base.BaseItemDelegate;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemViewHolder;

import java.util.List;
import java.util.Map;

public abstract class SimpleItemAdapter extends ItemAdapter<IItem> {

    public SimpleItemAdapter(Context context, List<IItem> items) {
        super(context, items);
        // Because matchesItem always returns true, this delegate claims every item; every item is
        // clickable as well.
        addDelegate(new BaseItemDelegate() {
            @Override
            public boolean matchesItem(IItem item, int position) {
                return true;
            }

            @Override
            public int getLayoutId() {
                return SimpleItemAdapter.this.getItemLayoutId();
            }

            @Override
            public void onBind(ItemViewHolder holder, IItem item, int position) {
                SimpleItemAdapter.this.onBindItem(holder, item, position);
            }

            @Override
            public boolean isClickable(IItem item, int position) {
                return true;
            }
        });
    }

    /**
     * Does nothing when no listener has been set, so subclasses may call it unconditionally.
     */
    public void dispatchItemEvent(int eventType, IItem item, int position, Map<String, Object> params) {
        if (itemEventListener != null) {
            itemEventListener.onItemEvent(eventType, item, position, params);
        }
    }

    public abstract void onBindItem(ItemViewHolder holder, IItem item, int position);

    public abstract int getItemLayoutId();
}
