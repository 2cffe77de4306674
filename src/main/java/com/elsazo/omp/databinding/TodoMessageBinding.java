/*
 * Binds activity_todo_message: a page title bar (layout, title, back image, text action, image
 * action), an empty view, a loading frame and a nested binding for an included refresh layout.
 * bind searches emptyView, include_refresh, loading, page_action, page_back, page_img_action,
 * page_title and page_title_layout in that order, and the first one missing ends the bind with an
 * exception naming its ID. The include's root is passed to IncludeRefreshBinding.bind, and the
 * returned binding is kept in includeRefresh. Several fields are named differently from their IDs:
 * loadingView comes from loading, pageAction from page_action, pageBack from page_back,
 * pageImgAction from page_img_action, pageTitle from page_title and pageTitleLayout from
 * page_title_layout.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.widget.EmptyView;
import com.elsazo.omp.modules.common.widget.LoadingFrame;

public final class TodoMessageBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final EmptyView emptyView;

    /**
     * A nested binding object; the included layout's views are reached through it rather than
     * through this class.
     */
    @androidx.annotation.NonNull
    public final IncludeRefreshBinding includeRefresh;

    @androidx.annotation.NonNull
    public final LoadingFrame loadingView;

    @androidx.annotation.NonNull
    public final TextView pageAction;

    @androidx.annotation.NonNull
    public final ImageView pageBack;

    @androidx.annotation.NonNull
    public final ImageView pageImgAction;

    @androidx.annotation.NonNull
    public final TextView pageTitle;

    /**
     * Found by ID as a child, unlike rootView, which is the root itself; the two fields come from
     * different sources.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout pageTitleLayout;

    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    /**
     * By position, textView is pageAction, imageView is pageBack, imageView2 is pageImgAction,
     * textView2 is pageTitle, and the last ConstraintLayout is the title layout, not the root.
     */
    public TodoMessageBinding(@androidx.annotation.NonNull ConstraintLayout constraintLayout, @androidx.annotation.NonNull EmptyView emptyView, @androidx.annotation.NonNull IncludeRefreshBinding includeRefreshBinding, @androidx.annotation.NonNull LoadingFrame loadingFrame, @androidx.annotation.NonNull TextView textView, @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull ImageView imageView2, @androidx.annotation.NonNull TextView textView2, @androidx.annotation.NonNull ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.emptyView = emptyView;
        this.includeRefresh = includeRefreshBinding;
        this.loadingView = loadingFrame;
        this.pageAction = textView;
        this.pageBack = imageView;
        this.pageImgAction = imageView2;
        this.pageTitle = textView2;
        this.pageTitleLayout = constraintLayout2;
    }

    @androidx.annotation.NonNull
    public static TodoMessageBinding bind(@androidx.annotation.NonNull View view) {
        int i = R.id.emptyView;
        EmptyView emptyView = (EmptyView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.emptyView);
        if (emptyView != null) {
            i = R.id.include_refresh;
            // Only the include's root is located here, as an untyped View; its children are
            // resolved inside IncludeRefreshBinding.bind.
            View includeRefreshView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.include_refresh);
            if (includeRefreshView != null) {
                // This nested bind runs before the later lookups, so it has already happened when,
                // for example, page_title is then found missing.
                IncludeRefreshBinding bind = IncludeRefreshBinding.bind(includeRefreshView);
                i = R.id.loading;
                LoadingFrame loadingFrame = (LoadingFrame) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.loading);
                if (loadingFrame != null) {
                    i = R.id.page_action;
                    TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.page_action);
                    if (textView != null) {
                        i = R.id.page_back;
                        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.page_back);
                        if (imageView != null) {
                            i = R.id.page_img_action;
                            ImageView imageView2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.page_img_action);
                            if (imageView2 != null) {
                                i = R.id.page_title;
                                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.page_title);
                                if (textView2 != null) {
                                    i = R.id.page_title_layout;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.page_title_layout);
                                    if (constraintLayout != null) {
                                        // The root is cast only here, after all eight lookups have
                                        // succeeded.
                                        return new TodoMessageBinding((ConstraintLayout) view, emptyView, bind, loadingFrame, textView, imageView, imageView2, textView2, constraintLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with every lookup through page_title successful and page_title_layout
        // absent, i is R.id.page_title_layout and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @androidx.annotation.NonNull
    public static TodoMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static TodoMessageBinding inflate(@androidx.annotation.NonNull LayoutInflater layoutInflater, @androidx.annotation.Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Detached inflate with the parent used only for layout params; the view is added to the
        // parent afterwards only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.activity_todo_message, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
