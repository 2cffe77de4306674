/*
 * Adapts a list of items to a RecyclerView by handing each view type, layout choice and bind to
 * ItemDelegate objects kept in a DelegateManager. getItemViewType asks the manager which delegate
 * matches an item. onCreateViewHolder looks that delegate up again by view type, and
 * onBindViewHolder routes the bind back through the manager.
 */
package com.elsazo.omp.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.omp.base.adapter.base.DefaultItemDelegate;
import com.elsazo.omp.base.adapter.base.DelegateManager;
import com.elsazo.omp.base.adapter.base.IItem;
import com.elsazo.omp.base.adapter.base.ItemDelegate;
import com.elsazo.omp.base.adapter.base.ItemViewHolder;

import java.util.List;

public class ItemAdapter<T extends IItem> extends RecyclerView.Adapter<ItemViewHolder> {

    public Context context;
    public DelegateManager delegateManager;
    public List<T> items;
    public ItemEventListener itemEventListener;

    public ItemAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        // Each adapter gets its own manager, so delegates added to one adapter do not affect
        // another.
        delegateManager = new DelegateManager<>();
    }

    public ItemAdapter addDelegate(ItemDelegate<T> delegate) {
        delegateManager.add(delegate);
        return this;
    }

    public ItemAdapter removeDelegate(ItemDelegate<T> delegate) {
        delegateManager.remove(delegate);
        return this;
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        // A null item list counts as empty, but getItemViewType and onBindViewHolder still index
        // items directly.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return delegateManager.getItemViewType(items.get(position), position);
    }

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemHolder, int position) {
        // Passes the holder's current adapter position rather than the position argument.
        delegateManager.bindItem(itemHolder, items.get(position),
                itemHolder.getAdapterPosition());
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDelegate delegate = delegateManager.getDelegate(viewType);
        // A view type with no registered delegate falls back to DefaultItemDelegate, so holder
        // creation still yields a view.
        if (delegate == null) delegate = new DefaultItemDelegate();
        // The adapter's current listener and this adapter are pushed into the delegate on every
        // holder creation, before its layout id is read.
        delegate.setItemEventListener(itemEventListener);
        delegate.attachAdapter(this);
        return ItemViewHolder.create(context, parent, delegate.getLayoutId());
    }

    public void setItemEventListener(ItemEventListener listener) {
        this.itemEventListener = listener;
    }
}
