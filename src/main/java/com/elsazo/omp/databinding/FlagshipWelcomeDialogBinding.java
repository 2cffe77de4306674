/*
 * Binds the flagship welcome dialog layout, rooted in a FrameLayout, to five required child views:
 * a LinearLayout content container, three ImageViews and a second LinearLayout. inflate creates
 * the tree and delegates to bind. bind resolves each child by id and either builds the binding or
 * throws with the first absent id.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class FlagshipWelcomeDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final ImageView animationView;
    @NonNull
    public final ImageView closeView;
    @NonNull
    public final ImageView flagshipTitleView;
    @NonNull
    public final LinearLayout noMoreTipsLayout;

    /**
     * The three ImageView parameters share a type, so their order must follow bind's call to keep
     * each field on its own view.
     */
    public FlagshipWelcomeDialogBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentContainer, @NonNull ImageView animationView, @NonNull ImageView closeView, @NonNull ImageView flagshipTitleView, @NonNull LinearLayout noMoreTipsLayout) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.animationView = animationView;
        this.closeView = closeView;
        this.flagshipTitleView = flagshipTitleView;
        this.noMoreTipsLayout = noMoreTipsLayout;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlagshipWelcomeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlagshipWelcomeDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout parameters here. Attachment is a separate addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_flagship_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlagshipWelcomeDialogBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Field names differ from the resource ids in this block. animationView comes from
        // ivAnimation, closeView from ivClose, flagshipTitleView from ivFlagshipTitle and
        // noMoreTipsLayout from llNoMoreTips.
        missingId: {
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id = R.id.contentContainer);
            if (contentContainer == null) {
                break missingId;
            }

            // Error messages use the resource id, so a missing animation image is reported as
            // ivAnimation, not as animationView.
            ImageView animationView = ViewBindings.findChildViewById(rootView, id = R.id.ivAnimation);
            if (animationView == null) {
                break missingId;
            }

            ImageView closeView = ViewBindings.findChildViewById(rootView, id = R.id.ivClose);
            if (closeView == null) {
                break missingId;
            }

            ImageView flagshipTitleView = ViewBindings.findChildViewById(rootView, id = R.id.ivFlagshipTitle);
            if (flagshipTitleView == null) {
                break missingId;
            }

            LinearLayout noMoreTipsLayout = ViewBindings.findChildViewById(rootView, id = R.id.llNoMoreTips);
            if (noMoreTipsLayout == null) {
                break missingId;
            }

            // Reached only once all five lookups succeed. The root cast requires a FrameLayout
            // root.
            return new FlagshipWelcomeDialogBinding((FrameLayout) rootView, contentContainer,
                    animationView, closeView, flagshipTitleView, noMoreTipsLayout);
        }
        // getResourceName yields a name of the form package:id/entry. For example, the entry is
        // ivClose when the close image is the first view absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
