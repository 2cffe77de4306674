/*
 * Holds typed references to the root ConstraintLayout of R.layout.dialog_print and eight views
 * inside it. inflate builds the tree and hands its root to bind, or bind can be called on a tree
 * built elsewhere. bind resolves every id in a fixed order and only constructs the binding when
 * all are present. All fields are final, so an instance stays tied to one view tree.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.base.widget.AutoSizeViewPager;
import com.elsazo.omp.modules.common.widget.LoadingFrame;

public final class PrintDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView abandonTabView;
    @NonNull
    public final ImageView closeView;
    @NonNull
    public final View lineView;
    @NonNull
    public final LoadingFrame loading;
    @NonNull
    public final TextView printTabView;
    @NonNull
    public final TextView printView;
    @NonNull
    public final TextView usedTabView;
    @NonNull
    public final AutoSizeViewPager viewPager;

    /**
     * Stores the views as given without checking them, so a direct caller must pass matching views
     * from one tree; bind is the path that verifies each exists.
     */
    public PrintDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView abandonTabView,
            @NonNull ImageView closeView, @NonNull View lineView, @NonNull LoadingFrame loading,
            @NonNull TextView printTabView, @NonNull TextView printView, @NonNull TextView usedTabView,
            @NonNull AutoSizeViewPager viewPager) {
        this.rootView = rootView;
        this.abandonTabView = abandonTabView;
        this.closeView = closeView;
        this.lineView = lineView;
        this.loading = loading;
        this.printTabView = printTabView;
        this.printView = printView;
        this.usedTabView = usedTabView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrintDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and is not attached
        // anywhere, so the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrintDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build fitting layout params while false keeps the
        // result detached, so bind always receives the layout's own root rather than the parent;
        // when attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.dialog_print, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrintDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.abandonTabView;
            // id is assigned before each lookup so a break leaves it holding the first id not
            // found; a view with this id but of another class throws ClassCastException on
            // assignment instead of reaching the missing-id path.
            TextView abandonTabView = ViewBindings.findChildViewById(rootView, id);
            if (abandonTabView == null) {
                break missingId;
            }

            id = R.id.closeView;
            ImageView closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.loading;
            LoadingFrame loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.printTabView;
            TextView printTabView = ViewBindings.findChildViewById(rootView, id);
            if (printTabView == null) {
                break missingId;
            }

            id = R.id.printView;
            TextView printView = ViewBindings.findChildViewById(rootView, id);
            if (printView == null) {
                break missingId;
            }

            id = R.id.usedTabView;
            TextView usedTabView = ViewBindings.findChildViewById(rootView, id);
            if (usedTabView == null) {
                break missingId;
            }

            id = R.id.viewPager;
            AutoSizeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the tree's root is not a ConstraintLayout.
            return new PrintDialogBinding((ConstraintLayout) rootView, abandonTabView, closeView,
                    lineView, loading, printTabView, printView, usedTabView, viewPager);
        }
        // Example: if abandonTabView and closeView resolve but lineView does not, id is
        // R.id.lineView here and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
