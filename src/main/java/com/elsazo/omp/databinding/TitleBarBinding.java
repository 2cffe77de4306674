/*
 * Exposes the views of the layout_title_bar layout as typed, final fields. inflate builds the
 * layout and forwards its root to bind. bind finds the five children by their underscore-named IDs
 * in a fixed order and reuses the root as rootLayout. It throws a NullPointerException naming the
 * first ID it cannot find.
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

public final class TitleBarBinding implements ViewBinding {

    /**
     * Built by bind, this is the same object as rootLayout, and bind requires a FrameLayout root.
     */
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

    /**
     * A plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View pageTitleDivider;

    @NonNull
    public final FrameLayout rootLayout;

    public TitleBarBinding(@NonNull FrameLayout rootView, @NonNull TextView pageAction,
                            @NonNull ImageView pageBack, @NonNull ImageView pageImgAction, @NonNull TextView pageTitle,
                            @NonNull View pageTitleDivider, @NonNull FrameLayout rootLayout) {
        this.rootView = rootView;
        this.pageAction = pageAction;
        this.pageBack = pageBack;
        this.pageImgAction = pageImgAction;
        this.pageTitle = pageTitle;
        this.pageTitleDivider = pageTitleDivider;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Attach stays false so that the returned view is the title bar root, which bind must get;
        // a given parent still supplies layout params.
        View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Field names are camel-case forms of these IDs; for example, page_img_action feeds
            // pageImgAction. Each ID is stored in id before its search so that a break reports it.
            id = R.id.page_action;
            TextView pageAction = ViewBindings.findChildViewById(rootView, id);
            if (pageAction == null) {
                break missingId;
            }

            id = R.id.page_back;
            ImageView pageBack = ViewBindings.findChildViewById(rootView, id);
            if (pageBack == null) {
                break missingId;
            }

            id = R.id.page_img_action;
            ImageView pageImgAction = ViewBindings.findChildViewById(rootView, id);
            if (pageImgAction == null) {
                break missingId;
            }

            id = R.id.page_title;
            TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
            if (pageTitle == null) {
                break missingId;
            }

            id = R.id.page_title_divider;
            View pageTitleDivider = ViewBindings.findChildViewById(rootView, id);
            if (pageTitleDivider == null) {
                break missingId;
            }

            // The cast comes after every lookup has passed, so a root of another type fails only
            // once all children were found.
            FrameLayout rootLayout = (FrameLayout) rootView;

            return new TitleBarBinding((FrameLayout) rootView, pageAction, pageBack, pageImgAction,
                    pageTitle, pageTitleDivider, rootLayout);
        }
        // Reached only through break. id holds the first missing ID, such as R.id.page_title if
        // pageTitle is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
