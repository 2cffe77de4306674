/*
 * Gives typed access to the layout_title layout: five children found by ID, plus the FrameLayout
 * root, which is stored as both rootView and titleLayout. bind throws on the first missing ID, and
 * inflate inflates, optionally attaches, then binds.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class LayoutTitleBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TextView pageAction;
    @NonNull
    public final ImageView pageBack;
    @NonNull
    public final ImageView pageImgAction;
    @NonNull
    public final TextView pageTitle;
    @NonNull
    public final View pageTitleDivider;
    /**
     * Holds the same FrameLayout object as rootView, since bind passes the root for both
     * arguments.
     */
    @NonNull
    public final FrameLayout titleLayout;

    public LayoutTitleBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView2, @NonNull View view, @NonNull FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.pageAction = textView;
        this.pageBack = imageView;
        this.pageImgAction = imageView2;
        this.pageTitle = textView2;
        this.pageTitleDivider = view;
        this.titleLayout = frameLayout2;
    }

    @NonNull
    public static LayoutTitleBinding bind(@NonNull View view) {
        int id = R.id.page_action;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.page_action);
        if (textView != null) {
            id = R.id.page_back;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.page_back);
            if (imageView != null) {
                id = R.id.page_img_action;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.page_img_action);
                if (imageView2 != null) {
                    id = R.id.page_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.page_title);
                    if (textView2 != null) {
                        id = R.id.page_title_divider;
                        View divider = ViewBindings.findChildViewById(view, R.id.page_title_divider);
                        if (divider != null) {
                            // The root is cast only after all five children are found, so a
                            // missing child is reported before any wrong root type.
                            FrameLayout frameLayout = (FrameLayout) view;
                            return new LayoutTitleBinding(frameLayout, textView, imageView, imageView2, textView2, divider, frameLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Attaching with z true requires a non-null viewGroup. Inflating with attachToRoot false keeps
     * the layout root as the view that is bound.
     */
    @NonNull
    public static LayoutTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_title, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root with its FrameLayout type, the same object as titleLayout.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
