/*
 * Wraps one inflated row for RecyclerView and caches its child views by id. getView looks a child
 * up with findViewById the first time and reads it from the cache afterwards. findViewById is a
 * second name for getView.
 */
package com.elsazo.omp.base.adapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one inflated row; looks its views up once and keeps them.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Maps a view id to the child found for it; it lives as long as the holder and its row view.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static ItemViewHolder create(Context context, ViewGroup parent, int layoutId) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it, leaving that to RecyclerView.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // An id with no matching child stores null, so each later call for that id searches again
        // and returns null.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is not checked here, so a wrong view type fails with ClassCastException where
        // the caller assigns the result.
        return (T) view;
    }

    public <T extends View> T findViewById(int id) {
        return getView(id);
    }

    public View getContentView() {
        return itemView;
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
