/*
 * Binds the fragment_home_overseas layout, exposing a menu icon, an org row (layout and text), a
 * top bar, a loading frame and a nested binding for an included refresh layout. bind searches the
 * IDs iconMenu, include_refresh, loading, orgLayout, orgView and topBar in that order and throws
 * on the first one missing, naming it. The included layout is not stored as a plain view: its root
 * is handed to RefreshVerticalBinding.bind, and that nested binding is kept in includeRefresh. Two
 * fields differ in name from their IDs: includeRefresh comes from include_refresh and loadingView
 * from loading.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.widget.LoadingFrame;
import com.elsazo.omp.modules.main.fragment.home.widget.HomeTopBarView;

public final class HomeOverseasFragmentBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final ImageView iconMenu;

    /**
     * A nested binding rather than a view; the included layout's children are reached through it.
     */
    @androidx.annotation.NonNull
    public final RefreshVerticalBinding includeRefresh;

    @androidx.annotation.NonNull
    public final LoadingFrame loadingView;

    @androidx.annotation.NonNull
    public final ConstraintLayout orgLayout;

    @androidx.annotation.NonNull
    public final TextView orgView;

    @androidx.annotation.NonNull
    public final HomeTopBarView topBar;

    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    public HomeOverseasFragmentBinding(@androidx.annotation.NonNull ConstraintLayout constraintLayout, @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull RefreshVerticalBinding refreshVerticalBinding, @androidx.annotation.NonNull LoadingFrame loadingFrame, @androidx.annotation.NonNull ConstraintLayout constraintLayout2, @androidx.annotation.NonNull TextView textView, @androidx.annotation.NonNull HomeTopBarView homeTopBarView) {
        this.rootView = constraintLayout;
        this.iconMenu = imageView;
        this.includeRefresh = refreshVerticalBinding;
        this.loadingView = loadingFrame;
        this.orgLayout = constraintLayout2;
        this.orgView = textView;
        this.topBar = homeTopBarView;
    }

    @androidx.annotation.NonNull
    public static HomeOverseasFragmentBinding bind(@androidx.annotation.NonNull View view) {
        int i = R.id.iconMenu;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iconMenu);
        if (imageView != null) {
            i = R.id.include_refresh;
            // Found as an untyped View because only the include's root is needed here; its typed
            // children are resolved by RefreshVerticalBinding.bind in the next step.
            View includeRefreshView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.include_refresh);
            if (includeRefreshView != null) {
                // This nested bind runs before the remaining lookups, so it happens even if a
                // later ID such as loading turns out to be absent.
                RefreshVerticalBinding bind = RefreshVerticalBinding.bind(includeRefreshView);
                // The field is loadingView but the lookup uses R.id.loading, so renaming the
                // layout ID means changing this line, not the field.
                i = R.id.loading;
                LoadingFrame loadingFrame = (LoadingFrame) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.loading);
                if (loadingFrame != null) {
                    i = R.id.orgLayout;
                    ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.orgLayout);
                    if (constraintLayout != null) {
                        i = R.id.orgView;
                        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.orgView);
                        if (textView != null) {
                            i = R.id.topBar;
                            HomeTopBarView homeTopBarView = (HomeTopBarView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.topBar);
                            if (homeTopBarView != null) {
                                return new HomeOverseasFragmentBinding((ConstraintLayout) view, imageView, bind, loadingFrame, constraintLayout, textView, homeTopBarView);
                            }
                        }
                    }
                }
            }
        }
        // For example, if every lookup up to orgView succeeds but topBar is absent, i is
        // R.id.topBar and the message shows its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @androidx.annotation.NonNull
    public static HomeOverseasFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static HomeOverseasFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Detached inflate with the parent used only for layout params; the view is added to the
        // parent afterwards only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_home_overseas, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
