/*
 * Binds fragment_material, whose root ConstraintLayout holds a top bar, a tab layout, a
 * ViewPager2, a loading frame, an included empty-state layout, a bottom bar and material and print
 * views with their layouts. bind performs twelve id lookups nested one inside another, so the
 * constructor runs only when all twelve views exist. The first missing view stops the chain with a
 * NullPointerException naming its id. The empty-state child is not stored as a raw view; it is
 * wrapped in its own ViewEmptyBinding, so this binding contains a second binding.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.widget.LoadingFrame;
import com.elsazo.omp.modules.main.fragment.home.widget.HomeTopBarView;
import com.elsazo.omp.modules.main.fragment.material.widght.TopTabLayout;

public final class MaterialFragmentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomBarView;

    @NonNull
    public final View divideView;

    /**
     * A nested binding for the included empty-state layout rather than a plain view; its children
     * are reached through this object.
     */
    @NonNull
    public final ViewEmptyBinding emptyView;

    @NonNull
    public final View lineView;

    @NonNull
    public final LoadingFrame loadingFrame;

    @NonNull
    public final LinearLayout materialLayout;

    @NonNull
    public final TextView materialView;

    @NonNull
    public final LinearLayout printLayout;

    @NonNull
    public final TextView printView;

    @NonNull
    public final HomeTopBarView topBar;

    @NonNull
    public final TopTabLayout topTabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Takes every view already resolved and does no lookups or checks of its own, so a caller
     * using it outside bind must supply the matching views.
     */
    public MaterialFragmentBinding(@NonNull ConstraintLayout rootVIew,
                                   @NonNull ConstraintLayout bottomBarView,
                                   @NonNull View divideView,
                                   @NonNull ViewEmptyBinding emptyView,
                                   @NonNull View lineView,
                                   @NonNull LoadingFrame loadingFrame,
                                   @NonNull LinearLayout materialLayout,
                                   @NonNull TextView materialView,
                                   @NonNull LinearLayout printLayout,
                                   @NonNull TextView printView,
                                   @NonNull HomeTopBarView topBar,
                                   @NonNull TopTabLayout topTabLayout,
                                   @NonNull ViewPager2 viewPager) {
        this.rootView = rootVIew;
        this.bottomBarView = bottomBarView;
        this.divideView = divideView;
        this.emptyView = emptyView;
        this.lineView = lineView;
        this.loadingFrame = loadingFrame;
        this.materialLayout = materialLayout;
        this.materialView = materialView;
        this.printLayout = printLayout;
        this.printView = printView;
        this.topBar = topBar;
        this.topTabLayout = topTabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MaterialFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MaterialFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with the parent only to obtain layout params; attaching is done separately so
        // the returned view is the fragment root that bind expects.
        View view = layoutInflater.inflate(R.layout.fragment_material, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static MaterialFragmentBinding bind(@NonNull View rootView) {
        // id is updated before every lookup so that, on failure, it still holds the id of the view
        // that was not found.
        int id = R.id.bottomBarView;
        ConstraintLayout bottomBarView = ViewBindings.findChildViewById(rootView, id);
        if (bottomBarView != null) {
            id = R.id.divideView;
            View divideView = ViewBindings.findChildViewById(rootView, id);
            if (divideView != null) {
                id = R.id.emptyView;
                // The emptyView child is first found as a plain View and only then passed to
                // ViewEmptyBinding.bind. Any exception thrown inside that call propagates from
                // there and never reaches the message at the end of this method.
                View emptyViewRoot = ViewBindings.findChildViewById(rootView, id);
                if (emptyViewRoot != null) {
                    ViewEmptyBinding emptyView = ViewEmptyBinding.bind(emptyViewRoot);
                    id = R.id.lineView;
                    View lineView = ViewBindings.findChildViewById(rootView, id);
                    if (lineView != null) {
                        // The id here is loading while the field is loadingFrame, so a missing
                        // frame is reported under the name loading.
                        id = R.id.loading;
                        LoadingFrame loadingFrame = ViewBindings.findChildViewById(rootView, id);
                        if (loadingFrame != null) {
                            id = R.id.materialLayout;
                            LinearLayout materialLayout = ViewBindings.findChildViewById(rootView, id);
                            if (materialLayout != null) {
                                id = R.id.materialView;
                                TextView materialView = ViewBindings.findChildViewById(rootView, id);
                                if (materialView != null) {
                                    id = R.id.printLayout;
                                    LinearLayout printLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (printLayout != null) {
                                        id = R.id.printView;
                                        TextView printView = ViewBindings.findChildViewById(rootView, id);
                                        if (printView != null) {
                                            id = R.id.topBar;
                                            HomeTopBarView topBar = ViewBindings.findChildViewById(rootView, id);
                                            if (topBar != null) {
                                                id = R.id.topTabLayout;
                                                TopTabLayout topTabLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (topTabLayout != null) {
                                                    id = R.id.viewPager;
                                                    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                                                    if (viewPager != null) {
                                                        // The root is cast to ConstraintLayout here; a root
                                                        // of another type throws ClassCastException even
                                                        // though every child was found.
                                                        return new MaterialFragmentBinding((ConstraintLayout) rootView, bottomBarView, divideView, emptyView, lineView, loadingFrame, materialLayout, materialView, printLayout, printView, topBar, topTabLayout, viewPager);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a failed lookup, when id names exactly the view that was absent. For
        // example, if topBar is missing, the nine lookups before it succeeded, id is R.id.topBar,
        // and the message names topBar.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
