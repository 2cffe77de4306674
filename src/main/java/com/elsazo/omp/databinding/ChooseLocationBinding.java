/*
 * Holds typed references to the views of the activity_choose_location layout under a
 * NestedLocationParentView root: a TextureMapView and its FrameLayout, a search input with cancel
 * and clear controls, a ScrollDistanceRecyclerView, and confirm and cancel texts. The inflate
 * overloads build the tree and delegate to bind. bind looks up each child by id in a fixed order
 * and stops at the first one absent, throwing with that id's resource name. Fields are final and
 * set once in the constructor, and nestedView and rootView name the same view object.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.maps.TextureMapView;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.location.choose.widget.NestedLocationParentView;
import com.elsazo.omp.modules.location.choose.widget.ScrollDistanceRecyclerView;

public final class ChooseLocationBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final NestedLocationParentView rootView;

    @androidx.annotation.NonNull
    public final TextView cancelView;

    @androidx.annotation.NonNull
    public final ImageView centerAnchorView;

    @androidx.annotation.NonNull
    public final ImageView clearView;

    @androidx.annotation.NonNull
    public final TextView confirmView;

    @androidx.annotation.NonNull
    public final View line;

    @androidx.annotation.NonNull
    public final ImageView locateCurrentView;

    /**
     * Same object as rootView: bind fills it by casting the root rather than by an id lookup,
     * because the child search does not match the root's own id.
     */
    @androidx.annotation.NonNull
    public final NestedLocationParentView nestedView;

    @androidx.annotation.NonNull
    public final FrameLayout mapLayout;

    @androidx.annotation.NonNull
    public final TextureMapView mapView;

    @androidx.annotation.NonNull
    public final ScrollDistanceRecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final View searchBackgroundView;

    @androidx.annotation.NonNull
    public final TextView searchCancelView;

    @androidx.annotation.NonNull
    public final EditText searchInputView;

    @androidx.annotation.NonNull
    public final ConstraintLayout searchListLayout;

    /**
     * Stores the given views without checking them; only bind verifies that every one was found
     * before calling this.
     */
    public ChooseLocationBinding(@androidx.annotation.NonNull NestedLocationParentView rootView,
            @androidx.annotation.NonNull TextView cancelView, @androidx.annotation.NonNull ImageView centerAnchorView,
            @androidx.annotation.NonNull ImageView clearView, @androidx.annotation.NonNull TextView confirmView,
            @androidx.annotation.NonNull View line, @androidx.annotation.NonNull ImageView locateCurrentView,
            @androidx.annotation.NonNull NestedLocationParentView nestedView,
            @androidx.annotation.NonNull FrameLayout mapLayout, @androidx.annotation.NonNull TextureMapView mapView,
            @androidx.annotation.NonNull ScrollDistanceRecyclerView recyclerView,
            @androidx.annotation.NonNull View searchBackgroundView, @androidx.annotation.NonNull TextView searchCancelView,
            @androidx.annotation.NonNull EditText searchInputView,
            @androidx.annotation.NonNull ConstraintLayout searchListLayout) {
        this.rootView = rootView;
        this.cancelView = cancelView;
        this.centerAnchorView = centerAnchorView;
        this.clearView = clearView;
        this.confirmView = confirmView;
        this.line = line;
        this.locateCurrentView = locateCurrentView;
        this.nestedView = nestedView;
        this.mapLayout = mapLayout;
        this.mapView = mapView;
        this.recyclerView = recyclerView;
        this.searchBackgroundView = searchBackgroundView;
        this.searchCancelView = searchCancelView;
        this.searchInputView = searchInputView;
        this.searchListLayout = searchListLayout;
    }

    @Override
    @androidx.annotation.NonNull
    public NestedLocationParentView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ChooseLocationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root's layout params come from no
        // container and the caller must add the returned root to one.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ChooseLocationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater derive layout params from
        // parent; the attach itself is done separately below.
        View root = inflater.inflate(R.layout.activity_choose_location, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ChooseLocationBinding bind(@androidx.annotation.NonNull View rootView) {
        // A missing child leaves the block with its id set for the error below.
        int id;
        // The labeled block gives one exit for every missing view: each failed lookup breaks out
        // with id still holding the id it searched for, and only a full pass reaches the return
        // inside.
        missingId: {
            id = R.id.cancelView;
            // findChildViewById searches below the root and returns null when no view has the id.
            // The result type is inferred from the assignment, so a found view of another class
            // fails here with ClassCastException rather than being reported as a missing id.
            TextView cancelView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.centerAnchorView;
            ImageView centerAnchorView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (centerAnchorView == null) {
                break missingId;
            }

            id = R.id.clearView;
            ImageView clearView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (clearView == null) {
                break missingId;
            }

            id = R.id.confirmView;
            TextView confirmView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (confirmView == null) {
                break missingId;
            }

            id = R.id.line;
            View line = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.locateCurrentView;
            ImageView locateCurrentView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (locateCurrentView == null) {
                break missingId;
            }

            // The root stands in for nestedView. This cast runs before the remaining lookups, so a
            // root of another type throws ClassCastException even if later ids such as mapLayout
            // are also missing.
            NestedLocationParentView nestedView = (NestedLocationParentView) rootView;

            id = R.id.mapLayout;
            FrameLayout mapLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (mapLayout == null) {
                break missingId;
            }

            id = R.id.mapView;
            TextureMapView mapView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            ScrollDistanceRecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.searchBackgroundView;
            View searchBackgroundView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchBackgroundView == null) {
                break missingId;
            }

            id = R.id.searchCancelView;
            TextView searchCancelView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchCancelView == null) {
                break missingId;
            }

            id = R.id.searchInputView;
            EditText searchInputView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchInputView == null) {
                break missingId;
            }

            id = R.id.searchListLayout;
            ConstraintLayout searchListLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchListLayout == null) {
                break missingId;
            }

            // The root is cast again for the rootView field; this cannot fail once the cast for
            // nestedView succeeded, and both fields end up holding one object.
            return new ChooseLocationBinding((NestedLocationParentView) rootView, cancelView,
                    centerAnchorView, clearView, confirmView, line, locateCurrentView, nestedView,
                    mapLayout, mapView, recyclerView, searchBackgroundView, searchCancelView,
                    searchInputView, searchListLayout);
        }
        // Example: if clearView is absent, id still holds R.id.clearView when control lands here,
        // and getResourceName yields its name in package:type/entry form, ending in id/clearView.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id in lookup order is named, and later lookups never run, so
        // fixing one layout error can reveal the next one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
