/*
 * Binds the layout_recyclerview layout: a FrameLayout root holding a LoadingFrame and a
 * RecyclerView. The inflate overloads inflate the layout and hand the root to bind. bind finds
 * loading first, then recyclerView, and builds the object only when both exist; otherwise it
 * throws a NullPointerException naming the missing id.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.widget.LoadingFrame;

public final class LayoutRecyclerviewBinding implements ViewBinding {

    @NonNull
    public final LoadingFrame loading;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout rootView;

    public LayoutRecyclerviewBinding(@NonNull FrameLayout frameLayout, @NonNull LoadingFrame loadingFrame, @NonNull RecyclerView recyclerView) {
        this.rootView = frameLayout;
        this.loading = loadingFrame;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static LayoutRecyclerviewBinding bind(@NonNull View view) {
        // If loading is absent, recyclerView is never looked up and the message names
        // R.id.loading. If loading is present but the list is not, i has moved on to
        // R.id.recyclerView.
        int i = R.id.loading;
        LoadingFrame loadingFrame = (LoadingFrame) ViewBindings.findChildViewById(view, R.id.loading);
        if (loadingFrame != null) {
            i = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView != null) {
                // The root must be a FrameLayout; the cast throws otherwise.
                return new LayoutRecyclerviewBinding((FrameLayout) view, loadingFrame, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with no parent and no attaching, so the returned root is detached.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attach is false, so the parent only shapes layout params; addView attaches the view when
        // requested, and that path needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_recyclerview, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
