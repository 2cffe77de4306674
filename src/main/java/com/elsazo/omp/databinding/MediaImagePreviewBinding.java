/*
 * Holds typed references to the views of the activity_media_image_preview layout: a root
 * ConstraintLayout plus seventeen children, including three nested ConstraintLayouts, several
 * TextViews, three ImageViews, a FrameLayout and a plain View. Callers obtain an instance either
 * by inflating the layout through inflate or by passing an already inflated tree to bind. Both
 * paths finish in bind, which resolves every child by id in a fixed order and calls the
 * constructor only when all seventeen are found. A missing id therefore never yields a partly
 * filled binding; it ends in one exception naming the first absent view.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsazo.omp.R;

public final class MediaImagePreviewBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final ImageView backView;
    @androidx.annotation.NonNull
    public final TextView confirmBtn;
    @androidx.annotation.NonNull
    public final TextView dayView;
    @androidx.annotation.NonNull
    public final View divideView;
    @androidx.annotation.NonNull
    public final FrameLayout editeLayout;
    @androidx.annotation.NonNull
    public final TextView editeView;
    @androidx.annotation.NonNull
    public final TextView hourView;
    @androidx.annotation.NonNull
    public final ImageView imageView;
    @androidx.annotation.NonNull
    public final ConstraintLayout imageViewLayout;
    @androidx.annotation.NonNull
    public final TextView locationView;
    @androidx.annotation.NonNull
    public final TextView logoView;
    @androidx.annotation.NonNull
    public final ConstraintLayout previewLayout;
    @androidx.annotation.NonNull
    public final ImageView shieldIcon;
    @androidx.annotation.NonNull
    public final TextView temperatureView;
    @androidx.annotation.NonNull
    public final ConstraintLayout waterLayout;
    @androidx.annotation.NonNull
    public final TextView weatherView;
    @androidx.annotation.NonNull
    public final TextView weekView;

    /**
     * Stores each argument unchanged in its final field. Callers other than bind must themselves
     * pass non-null views that really belong to the same tree.
     */
    public MediaImagePreviewBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ImageView backView, @androidx.annotation.NonNull TextView confirmBtn, @androidx.annotation.NonNull TextView dayView, @androidx.annotation.NonNull View divideView, @androidx.annotation.NonNull FrameLayout editeLayout, @androidx.annotation.NonNull TextView editeView, @androidx.annotation.NonNull TextView hourView, @androidx.annotation.NonNull ImageView imageView, @androidx.annotation.NonNull ConstraintLayout imageViewLayout, @androidx.annotation.NonNull TextView locationView, @androidx.annotation.NonNull TextView logoView, @androidx.annotation.NonNull ConstraintLayout previewLayout, @androidx.annotation.NonNull ImageView shieldIcon, @androidx.annotation.NonNull TextView temperatureView, @androidx.annotation.NonNull ConstraintLayout waterLayout, @androidx.annotation.NonNull TextView weatherView, @androidx.annotation.NonNull TextView weekView) {
        this.rootView = rootView;
        this.backView = backView;
        this.confirmBtn = confirmBtn;
        this.dayView = dayView;
        this.divideView = divideView;
        this.editeLayout = editeLayout;
        this.editeView = editeView;
        this.hourView = hourView;
        this.imageView = imageView;
        this.imageViewLayout = imageViewLayout;
        this.locationView = locationView;
        this.logoView = logoView;
        this.previewLayout = previewLayout;
        this.shieldIcon = shieldIcon;
        this.temperatureView = temperatureView;
        this.waterLayout = waterLayout;
        this.weatherView = weatherView;
        this.weekView = weekView;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static MediaImagePreviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static MediaImagePreviewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. A non-null
        // parent only supplies layout params, and attachment happens in the explicit addView
        // below.
        View root = inflater.inflate(R.layout.activity_media_image_preview, parent, false);
        // Attaching after inflation keeps the root returned by inflate as the layout's own root
        // rather than the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static MediaImagePreviewBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Each lookup first sets id and then searches beneath rootView. The first null result
        // breaks out of the labelled block with id still holding that view's id, and views found
        // earlier are dropped. Example: if backView through hourView are found but imageView is
        // missing, the block exits with id equal to R.id.imageView and nothing after it is looked
        // up.
        missingId: {
            id = R.id.backView;
            // The cast is unchecked against the layout. If the view with this id is not an
            // ImageView, a ClassCastException is thrown instead of the missing-view error.
            ImageView backView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }

            id = R.id.confirmBtn;
            TextView confirmBtn = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.dayView;
            TextView dayView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dayView == null) {
                break missingId;
            }

            id = R.id.divideView;
            // divideView is kept as a plain View with no cast, so any view type with this id is
            // accepted.
            View divideView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (divideView == null) {
                break missingId;
            }

            id = R.id.editeLayout;
            FrameLayout editeLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (editeLayout == null) {
                break missingId;
            }

            id = R.id.editeView;
            TextView editeView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (editeView == null) {
                break missingId;
            }

            id = R.id.hourView;
            TextView hourView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (hourView == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.imageViewLayout;
            // imageViewLayout, previewLayout and waterLayout are ConstraintLayouts found beneath
            // the root. They are separate objects from rootView and are each cast on their own.
            ConstraintLayout imageViewLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                    id);
            if (imageViewLayout == null) {
                break missingId;
            }

            id = R.id.locationView;
            TextView locationView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (locationView == null) {
                break missingId;
            }

            id = R.id.logoView;
            TextView logoView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (logoView == null) {
                break missingId;
            }

            id = R.id.previewLayout;
            ConstraintLayout previewLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView,
                    id);
            if (previewLayout == null) {
                break missingId;
            }

            id = R.id.shieldIcon;
            ImageView shieldIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (shieldIcon == null) {
                break missingId;
            }

            id = R.id.temperatureView;
            TextView temperatureView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (temperatureView == null) {
                break missingId;
            }

            id = R.id.waterLayout;
            ConstraintLayout waterLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (waterLayout == null) {
                break missingId;
            }

            id = R.id.weatherView;
            TextView weatherView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (weatherView == null) {
                break missingId;
            }

            // weekView is the last required lookup. Only after it succeeds does control reach the
            // constructor call.
            id = R.id.weekView;
            TextView weekView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (weekView == null) {
                break missingId;
            }

            // The root itself is cast to ConstraintLayout here, so a tree whose root is another
            // type fails with ClassCastException after all children were found.
            return new MediaImagePreviewBinding((ConstraintLayout) rootView, backView,
                    confirmBtn, dayView, divideView, editeLayout, editeView, hourView, imageView,
                    imageViewLayout, locationView, logoView, previewLayout, shieldIcon,
                    temperatureView, waterLayout, weatherView, weekView);
        }
        // Reached only through a break. getResourceName converts the last assigned id into its
        // package:type/entry name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
