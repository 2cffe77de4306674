/*
 * Holds typed views of activity_work_history under a ConstraintLayout root: a RecyclerView, a
 * LoadingFrame, a bottom ConstraintLayout, a cancel TextView and a saveToPhotoView LinearLayout.
 * inflate builds the tree and hands it to bind. bind looks up the children by id in order, aliases
 * the root as rootLayout, and throws naming the first id not found.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.widget.LoadingFrame;

public final class WorkHistoryBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ConstraintLayout bottomView;

    @androidx.annotation.NonNull
    public final TextView cancelView;

    @androidx.annotation.NonNull
    public final LoadingFrame loadingFrame;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    /**
     * Same object as rootView; it is set by a cast because the child lookup never returns the root
     * itself.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;

    @androidx.annotation.NonNull
    public final LinearLayout saveToPhotoView;

    /**
     * Stores the views as passed without checks; only the bind path guarantees that each view
     * exists and has the right type.
     */
    public WorkHistoryBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ConstraintLayout bottomView, @androidx.annotation.NonNull TextView cancelView,
            @androidx.annotation.NonNull LoadingFrame loadingFrame,
            @androidx.annotation.NonNull RecyclerView recyclerView,
            @androidx.annotation.NonNull ConstraintLayout rootLayout,
            @androidx.annotation.NonNull LinearLayout saveToPhotoView) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.cancelView = cancelView;
        this.loadingFrame = loadingFrame;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.saveToPhotoView = saveToPhotoView;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static WorkHistoryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static WorkHistoryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater derive the root's layout
        // params from parent; the attach is done below if requested.
        View root = inflater.inflate(R.layout.activity_work_history, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static WorkHistoryBinding bind(@androidx.annotation.NonNull View rootView) {
        // A missing child leaves the block with its id set for the error below.
        int id;
        missingId: {
            id = R.id.bottomView;
            // findChildViewById searches below the root and returns null when no view has the id;
            // a found view of another class fails the inferred cast with ClassCastException.
            ConstraintLayout bottomView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.cancelView;
            TextView cancelView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.loadingFrame;
            LoadingFrame loadingFrame = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingFrame == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // This cast runs after four lookups succeeded, so a root of another type fails here
            // with ClassCastException before saveToPhotoView is checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.saveToPhotoView;
            LinearLayout saveToPhotoView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (saveToPhotoView == null) {
                break missingId;
            }

            // Casting the root again cannot fail, because the same object already passed the cast
            // for rootLayout.
            return new WorkHistoryBinding((ConstraintLayout) rootView, bottomView, cancelView,
                    loadingFrame, recyclerView, rootLayout, saveToPhotoView);
        }
        // Example: if saveToPhotoView is the only absent view, id holds R.id.saveToPhotoView at
        // this point, and the thrown message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
