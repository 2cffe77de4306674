/*
 * Wraps the view tree of the fragment_recommoned layout so callers reach its 22 child views
 * through final fields instead of repeated lookups. Either inflate overload builds the tree and
 * hands its root to bind. bind finds each child by resource ID in field order and throws a
 * NullPointerException naming the first ID it cannot find. When every child is found, bind passes
 * all of them to the constructor. The finished binding holds only the references it was
 * constructed with and keeps no other state.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.recommend.view.RecommendDetailDialog;
import com.elsazo.omp.modules.recommend.view.ShopListBottomView;

public final class FragmentRecommonedBinding implements ViewBinding {

    /**
     * Root of the layout, cast from the view handed to bind; getRoot returns this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout addShopLayout;

    @NonNull
    public final ImageView backView;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ImageView cityArrowView;

    @NonNull
    public final ImageView cityCountIv;

    @NonNull
    public final TextView cityView;

    @NonNull
    public final ImageView clearView;

    @NonNull
    public final LinearLayout dashboardLayout;

    @NonNull
    public final View line;

    @NonNull
    public final View lineBottomView;

    @NonNull
    public final ImageView locateCurrentView;

    /**
     * Custom view type that bind finds by ID like the platform widgets, so the layout's element
     * with that ID must be an instance of this class or the assignment in bind fails with a
     * ClassCastException.
     */
    @NonNull
    public final RecommendDetailDialog recommendDialog;

    @NonNull
    public final ImageView recommendIv;

    @NonNull
    public final TextView recommendTv;

    @NonNull
    public final ConstraintLayout recommendationCountLayout;

    @NonNull
    public final TextView recommendationCountView;

    @NonNull
    public final TextView searchInputView;

    @NonNull
    public final ImageView searchIv;

    @NonNull
    public final ShopListBottomView shopListView;

    @NonNull
    public final ImageView storeListView;

    @NonNull
    public final ConstraintLayout topBarLayout;

    @NonNull
    public final FrameLayout uploadLayout;

    /**
     * Stores each view as passed, with no checks of its own; bind is the path that makes sure
     * every argument was found, so code calling this directly must supply non-null views itself.
     */
    public FragmentRecommonedBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull LinearLayout addShopLayout,
        @NonNull ImageView backView,
        @NonNull ConstraintLayout bottomLayout,
        @NonNull ImageView cityArrowView,
        @NonNull ImageView cityCountIv,
        @NonNull TextView cityView,
        @NonNull ImageView clearView,
        @NonNull LinearLayout dashboardLayout,
        @NonNull View line,
        @NonNull View lineBottomView,
        @NonNull ImageView locateCurrentView,
        @NonNull RecommendDetailDialog recommendDialog,
        @NonNull ImageView recommendIv,
        @NonNull TextView recommendTv,
        @NonNull ConstraintLayout recommendationCountLayout,
        @NonNull TextView recommendationCountView,
        @NonNull TextView searchInputView,
        @NonNull ImageView searchIv,
        @NonNull ShopListBottomView shopListView,
        @NonNull ImageView storeListView,
        @NonNull ConstraintLayout topBarLayout,
        @NonNull FrameLayout uploadLayout
    ) {
        this.rootView = rootLayout;
        this.addShopLayout = addShopLayout;
        this.backView = backView;
        this.bottomLayout = bottomLayout;
        this.cityArrowView = cityArrowView;
        this.cityCountIv = cityCountIv;
        this.cityView = cityView;
        this.clearView = clearView;
        this.dashboardLayout = dashboardLayout;
        this.line = line;
        this.lineBottomView = lineBottomView;
        this.locateCurrentView = locateCurrentView;
        this.recommendDialog = recommendDialog;
        this.recommendIv = recommendIv;
        this.recommendTv = recommendTv;
        this.recommendationCountLayout = recommendationCountLayout;
        this.recommendationCountView = recommendationCountView;
        this.searchInputView = searchInputView;
        this.searchIv = searchIv;
        this.shopListView = shopListView;
        this.storeListView = storeListView;
        this.topBarLayout = topBarLayout;
        this.uploadLayout = uploadLayout;
    }

    /**
     * Satisfies ViewBinding by returning the root stored at construction, with the return type
     * narrowed to ConstraintLayout so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * container and the caller decides where it goes.
     */
    @NonNull
    public static FragmentRecommonedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds in one step; parent may be null only while attachToParent is false,
     * because the attach branch calls addView on it.
     */
    @NonNull
    public static FragmentRecommonedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent but always attachToRoot false, so the inflater can build layout params
        // from parent while still returning the layout root itself rather than the parent.
        View root = inflater.inflate(R.layout.fragment_recommoned, parent, false);
        // Attaching by hand keeps root pointing at the inflated view, which bind needs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree already inflated from this layout; lookups run in field order and
     * stop at the first missing ID.
     */
    @NonNull
    public static FragmentRecommonedBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID whose
        // lookup failed; each step assigns it before searching.
        int id;
        // Labeled block used as a forward jump: any break skips the constructor call and lands on
        // the exception code after the block, so returning a binding needs every check to pass.
        missingId: {
            // findChildViewById searches the children of rootView, not rootView itself, and its
            // generic result is cast to the declared type at assignment, so a view of another
            // class with this ID throws ClassCastException rather than breaking out.
            id = R.id.addShopLayout;
            LinearLayout addShopLayout = ViewBindings.findChildViewById(rootView, id);
            if (addShopLayout == null) {
                break missingId;
            }

            id = R.id.backView;
            ImageView backView = ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.cityArrowView;
            ImageView cityArrowView = ViewBindings.findChildViewById(rootView, id);
            if (cityArrowView == null) {
                break missingId;
            }

            // The resource ID here is snake case while the field is camel case, so the field name
            // alone does not give the ID that is looked up.
            id = R.id.city_count_iv;
            ImageView cityCountIv = ViewBindings.findChildViewById(rootView, id);
            if (cityCountIv == null) {
                break missingId;
            }

            id = R.id.cityView;
            TextView cityView = ViewBindings.findChildViewById(rootView, id);
            if (cityView == null) {
                break missingId;
            }

            id = R.id.clearView;
            ImageView clearView = ViewBindings.findChildViewById(rootView, id);
            if (clearView == null) {
                break missingId;
            }

            id = R.id.dashboardLayout;
            LinearLayout dashboardLayout = ViewBindings.findChildViewById(rootView, id);
            if (dashboardLayout == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.lineBottomView;
            View lineBottomView = ViewBindings.findChildViewById(rootView, id);
            if (lineBottomView == null) {
                break missingId;
            }

            id = R.id.locateCurrentView;
            ImageView locateCurrentView = ViewBindings.findChildViewById(rootView, id);
            if (locateCurrentView == null) {
                break missingId;
            }

            id = R.id.recommendDialog;
            RecommendDetailDialog recommendDialog = ViewBindings.findChildViewById(rootView, id);
            if (recommendDialog == null) {
                break missingId;
            }

            id = R.id.recommend_iv;
            ImageView recommendIv = ViewBindings.findChildViewById(rootView, id);
            if (recommendIv == null) {
                break missingId;
            }

            id = R.id.recommend_tv;
            TextView recommendTv = ViewBindings.findChildViewById(rootView, id);
            if (recommendTv == null) {
                break missingId;
            }

            id = R.id.recommendationCountLayout;
            ConstraintLayout recommendationCountLayout = ViewBindings.findChildViewById(rootView, id);
            if (recommendationCountLayout == null) {
                break missingId;
            }

            id = R.id.recommendationCountView;
            TextView recommendationCountView = ViewBindings.findChildViewById(rootView, id);
            if (recommendationCountView == null) {
                break missingId;
            }

            id = R.id.searchInputView;
            TextView searchInputView = ViewBindings.findChildViewById(rootView, id);
            if (searchInputView == null) {
                break missingId;
            }

            id = R.id.search_iv;
            ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
            if (searchIv == null) {
                break missingId;
            }

            id = R.id.shopListView;
            ShopListBottomView shopListView = ViewBindings.findChildViewById(rootView, id);
            if (shopListView == null) {
                break missingId;
            }

            id = R.id.storeListView;
            ImageView storeListView = ViewBindings.findChildViewById(rootView, id);
            if (storeListView == null) {
                break missingId;
            }

            id = R.id.topBarLayout;
            ConstraintLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (topBarLayout == null) {
                break missingId;
            }

            id = R.id.upload_layout;
            FrameLayout uploadLayout = ViewBindings.findChildViewById(rootView, id);
            if (uploadLayout == null) {
                break missingId;
            }

            // Reached only when all 22 lookups succeeded; the root cast throws ClassCastException
            // if the layout's top element is not a ConstraintLayout.
            return new FragmentRecommonedBinding(
                (ConstraintLayout) rootView,
                addShopLayout,
                backView,
                bottomLayout,
                cityArrowView,
                cityCountIv,
                cityView,
                clearView,
                dashboardLayout,
                line,
                lineBottomView,
                locateCurrentView,
                recommendDialog,
                recommendIv,
                recommendTv,
                recommendationCountLayout,
                recommendationCountView,
                searchInputView,
                searchIv,
                shopListView,
                storeListView,
                topBarLayout,
                uploadLayout
            );
        }
        // Turns the failing ID into its full package:type/entry resource name so the message
        // points at the exact view; for example, if recommendDialog was absent, id is
        // R.id.recommendDialog and the name ends in id/recommendDialog.
        String missingId = rootView.getResources().getResourceName(id);
        // There is no fallback for an absent view, so the layout must contain every ID this method
        // looks up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
