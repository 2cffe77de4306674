/*
 * Collects final, typed references to the views of the activity_poi_search layout. inflate builds
 * the layout and delegates to bind. bind looks up cancelView, clearView, containerLayout, line and
 * searchInputView in that order and reuses the root as rootLayout. It throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class PoiSearchActivityBinding implements ViewBinding {

    /**
     * Built by bind, this is the same object as rootLayout; both are typed ConstraintLayout, so
     * the root must be one.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelView;

    @NonNull
    public final ImageView clearView;

    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View line;

    @NonNull
    public final EditText searchInputView;

    public PoiSearchActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelView,
                                     @NonNull ImageView clearView, @NonNull FrameLayout containerLayout,
                                     @NonNull ConstraintLayout rootLayout, @NonNull View line, @NonNull EditText searchInputView) {
        this.rootView = rootView;
        this.cancelView = cancelView;
        this.clearView = clearView;
        this.containerLayout = containerLayout;
        this.rootLayout = rootLayout;
        this.line = line;
        this.searchInputView = searchInputView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PoiSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PoiSearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passes false so the returned view is the layout root that bind needs, even when a parent
        // is given for its layout params.
        View root = inflater.inflate(R.layout.activity_poi_search, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PoiSearchActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is overwritten before each search and left at the failing one, so the lookup
            // order decides which ID is reported when several are missing.
            id = R.id.cancelView;
            TextView cancelView = ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.clearView;
            ImageView clearView = ViewBindings.findChildViewById(rootView, id);
            if (clearView == null) {
                break missingId;
            }

            id = R.id.containerLayout;
            FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            // Not looked up, because findChildViewById searches only rootView's children and the
            // root's own ID is outside that search.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.searchInputView;
            EditText searchInputView = ViewBindings.findChildViewById(rootView, id);
            if (searchInputView == null) {
                break missingId;
            }

            return new PoiSearchActivityBinding((ConstraintLayout) rootView, cancelView, clearView,
                    containerLayout, rootLayout, line, searchInputView);
        }
        // Reached only through break, with id holding the missing child's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
