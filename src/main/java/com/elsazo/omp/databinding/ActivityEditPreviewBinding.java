/*
 * Holds typed references to the views of the activity_edit_preview layout: a back icon, a confirm
 * text, a loading frame, a mask, a draggable portrait image and two background views. Callers
 * either use an inflate overload, which builds the view tree and hands its root to bind, or call
 * bind on a tree they already have. bind checks every required id before calling the constructor,
 * so a binding it returns has all eight fields set.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.account.editinfo.DraggableImageView;
import com.elsazo.omp.modules.common.widget.LoadingFrame;
import com.elsazo.omp.modules.media.take.widget.MaskView;

public final class ActivityEditPreviewBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Root of the layout, returned by getRoot; bind fills it by casting the view it was given to
     * ConstraintLayout.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView backView;

    @androidx.annotation.NonNull
    public final View bottomBackground;

    @androidx.annotation.NonNull
    public final TextView confirmButton;

    @androidx.annotation.NonNull
    public final LoadingFrame loadingFrame;

    @androidx.annotation.NonNull
    public final MaskView maskView;

    @androidx.annotation.NonNull
    public final DraggableImageView portraitView;

    @androidx.annotation.NonNull
    public final View topBackground;

    public ActivityEditPreviewBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ImageView backView, @androidx.annotation.NonNull View bottomBackground,
            @androidx.annotation.NonNull TextView confirmButton,
            @androidx.annotation.NonNull LoadingFrame loadingFrame,
            @androidx.annotation.NonNull MaskView maskView,
            @androidx.annotation.NonNull DraggableImageView portraitView,
            @androidx.annotation.NonNull View topBackground) {
        this.rootView = rootView;
        this.backView = backView;
        this.bottomBackground = bottomBackground;
        this.confirmButton = confirmButton;
        this.loadingFrame = loadingFrame;
        this.maskView = maskView;
        this.portraitView = portraitView;
        this.topBackground = topBackground;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityEditPreviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated root has no parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityEditPreviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that the inflater returns the layout's root rather
        // than the parent, which bind needs; attaching, when requested, is done by the addView
        // below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_edit_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityEditPreviewBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so a break out of this labelled block
        // leaves id holding the first view that was not found; lookups run in field order and stop
        // at the first miss.
        missingId: {
        id = R.id.backView;
        ImageView backView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (backView == null) {
            break missingId;
        }

        id = R.id.bottomBackground;
        View bottomBackground = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (bottomBackground == null) {
            break missingId;
        }

        // The layout id confirmBtn fills the confirmButton field.
        id = R.id.confirmBtn;
        TextView confirmButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (confirmButton == null) {
            break missingId;
        }

        // The layout id loading fills the loadingFrame field.
        id = R.id.loading;
        LoadingFrame loadingFrame = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (loadingFrame == null) {
            break missingId;
        }

        id = R.id.maskView;
        MaskView maskView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (maskView == null) {
            break missingId;
        }

        id = R.id.portraitView;
        DraggableImageView portraitView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (portraitView == null) {
            break missingId;
        }

        id = R.id.topBackground;
        View topBackground = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (topBackground == null) {
            break missingId;
        }

        // A root of any type other than ConstraintLayout makes this cast throw ClassCastException.
        return new ActivityEditPreviewBinding((ConstraintLayout) rootView, backView,
                bottomBackground, confirmButton, loadingFrame, maskView, portraitView,
                topBackground);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
