/*
 * Holds typed references to the root LinearLayoutCompat of R.layout.activity_work_setting, a
 * LoadingFrame and a RecyclerView inside it. inflate builds the tree and passes its root to bind,
 * which checks both ids in order and throws on the first one absent.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.widget.LoadingFrame;

public final class WorkSettingBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;
    @NonNull
    public final LoadingFrame loadingView;
    @NonNull
    public final RecyclerView vRecycler;

    public WorkSettingBinding(@NonNull LinearLayoutCompat rootView, @NonNull LoadingFrame loadingView,
            @NonNull RecyclerView vRecycler) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.vRecycler = vRecycler;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps inflate returning the layout's own root for bind; a true attachToParent
        // needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.activity_work_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkSettingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.loadingView;
            // id is set before each lookup so a break leaves it naming the missing view; if
            // loadingView is absent, vRecycler is never checked.
            LoadingFrame loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.vRecycler;
            RecyclerView vRecycler = ViewBindings.findChildViewById(rootView, id);
            if (vRecycler == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a LinearLayoutCompat.
            return new WorkSettingBinding((LinearLayoutCompat) rootView, loadingView, vRecycler);
        }
        // Example: a tree with loadingView but no vRecycler reaches here with id equal to
        // R.id.vRecycler, and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
