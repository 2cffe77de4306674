/*
 * Binds the scan screen's layout to typed fields: a loading frame, a title bar holding a back
 * image and a title text, a camera PreviewView and a ViewfinderView, all under a root
 * ConstraintLayout. Either inflate overload inflates R.layout.activity_scan and hands the result
 * to bind. bind resolves the six children in a fixed order and stops at the first one absent.
 * Fields are final and set once, so a binding always matches the single view tree it was built
 * from.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.king.view.viewfinderview.ViewfinderView;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.widget.LoadingFrame;

public final class ActivityScanBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LoadingFrame loading;

    @NonNull
    public final ImageView pageBack;

    @NonNull
    public final TextView pageTitle;

    /**
     * The title bar container, a ConstraintLayout of its own found by id like the other children;
     * it is a separate view from rootView.
     */
    @NonNull
    public final ConstraintLayout pageTitleLayout;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final ViewfinderView viewfinderView;

    /**
     * Takes the already-found views in the field order and stores them without validation; callers
     * normally obtain instances through bind.
     */
    public ActivityScanBinding(@NonNull ConstraintLayout rootView, @NonNull LoadingFrame loading,
                               @NonNull ImageView pageBack, @NonNull TextView pageTitle,
                               @NonNull ConstraintLayout pageTitleLayout, @NonNull PreviewView previewView,
                               @NonNull ViewfinderView viewfinderView) {
        this.rootView = rootView;
        this.loading = loading;
        this.pageBack = pageBack;
        this.pageTitle = pageTitle;
        this.pageTitleLayout = pageTitleLayout;
        this.previewView = previewView;
        this.viewfinderView = viewfinderView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation uses parent only for layout parameters. Attaching is done separately so that the
     * binding's root, not the parent, is what gets bound. A true attachToParent requires a
     * non-null parent.
     */
    @NonNull
    public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScanBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup jumps past the return to the exception below, with id still set to
        // the failing resource.
        missingId: {
            id = R.id.loading;
            LoadingFrame loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            // Layout ids here are snake_case, such as page_back, while the fields are camelCase,
            // such as pageBack; keep both in step when renaming.
            id = R.id.page_back;
            ImageView pageBack = ViewBindings.findChildViewById(rootView, id);
            if (pageBack == null) {
                break missingId;
            }

            id = R.id.page_title;
            TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
            if (pageTitle == null) {
                break missingId;
            }

            id = R.id.page_title_layout;
            ConstraintLayout pageTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (pageTitleLayout == null) {
                break missingId;
            }

            id = R.id.previewView;
            // The assignment casts to PreviewView, so a different view type under this id throws
            // ClassCastException rather than being skipped.
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.viewfinderView;
            ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
            if (viewfinderView == null) {
                break missingId;
            }

            // Runs only when every lookup returned a view; rootView must be a ConstraintLayout or
            // the cast fails.
            return new ActivityScanBinding((ConstraintLayout) rootView, loading, pageBack, pageTitle,
                    pageTitleLayout, previewView, viewfinderView);
        }
        // Example: if viewfinderView alone is absent, the five earlier lookups pass and the
        // message ends with the full resource name of viewfinderView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
