/*
 * Binds the activity poster dialog layout: banner, logo and shop background images, several text
 * views, nested ConstraintLayout sections, a LinearLayout for saving to photos, and the root.
 * inflate creates the tree from R.layout.dialog_activity_poster, and bind fills the binding. bind
 * checks fourteen child ids in a fixed sequence and throws at the first absent one, naming it. The
 * root is exposed through two fields, rootView and rootLayout, and both refer to the same
 * ConstraintLayout. After construction nothing changes; the object is a set of final view
 * references.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

/**
 * Sixteen final view fields: fourteen come from id lookups and two, rootView and rootLayout, are
 * the same root view.
 */
public final class DialogActivityPosterBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView activityBannerView;

    @NonNull
    public final TextView activityView;

    @NonNull
    public final TextView amountView;

    @NonNull
    public final ConstraintLayout bottomView;

    @NonNull
    public final TextView cancelView;

    @NonNull
    public final TextView companyView;

    @NonNull
    public final TextView congratulateView;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final TextView phoneView;

    /**
     * A ConstraintLayout inside the root, found by id; it is distinct from rootView and
     * rootLayout.
     */
    @NonNull
    public final ConstraintLayout posterView;

    /**
     * Not found by id: bind fills this from the cast root, so it is always the same object as
     * rootView.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Declared as LinearLayout, so the view under saveToPhotoView in the layout must be one, or
     * the cast in bind throws.
     */
    @NonNull
    public final LinearLayout saveToPhotoView;

    @NonNull
    public final ImageView shopBackgroundView;

    @NonNull
    public final TextView shopView;

    @NonNull
    public final TextView unitView;

    /**
     * Copies the sixteen references in order without validation; bind passes the root twice, for
     * rootView and rootLayout.
     */
    public DialogActivityPosterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView activityBannerView,
                                       @NonNull TextView activityView, @NonNull TextView amountView,
                                       @NonNull ConstraintLayout bottomView, @NonNull TextView cancelView,
                                       @NonNull TextView companyView, @NonNull TextView congratulateView,
                                       @NonNull ImageView logoView, @NonNull TextView phoneView,
                                       @NonNull ConstraintLayout posterView,
                                       @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout saveToPhotoView,
                                       @NonNull ImageView shopBackgroundView, @NonNull TextView shopView,
                                       @NonNull TextView unitView) {
        this.rootView = rootView;
        this.activityBannerView = activityBannerView;
        this.activityView = activityView;
        this.amountView = amountView;
        this.bottomView = bottomView;
        this.cancelView = cancelView;
        this.companyView = companyView;
        this.congratulateView = congratulateView;
        this.logoView = logoView;
        this.phoneView = phoneView;
        this.posterView = posterView;
        this.rootLayout = rootLayout;
        this.saveToPhotoView = saveToPhotoView;
        this.shopBackgroundView = shopBackgroundView;
        this.shopView = shopView;
        this.unitView = unitView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogActivityPosterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout parameters during inflation; attaching happens afterward
     * via addView, which needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static DialogActivityPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_activity_poster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogActivityPosterBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup. A break leaves it pointing at the view that could
        // not be found, and the message below uses it.
        missingId: {
            id = R.id.activityBannerView;
            // findChildViewById returns null when nothing below rootView has this id. A view of
            // the wrong class under the id fails the implicit cast with ClassCastException instead
            // of returning null.
            ImageView activityBannerView = ViewBindings.findChildViewById(rootView, id);
            if (activityBannerView == null) {
                break missingId;
            }

            id = R.id.activityView;
            TextView activityView = ViewBindings.findChildViewById(rootView, id);
            if (activityView == null) {
                break missingId;
            }

            id = R.id.amountView;
            TextView amountView = ViewBindings.findChildViewById(rootView, id);
            if (amountView == null) {
                break missingId;
            }

            id = R.id.bottomView;
            ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.cancelView;
            TextView cancelView = ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.companyView;
            TextView companyView = ViewBindings.findChildViewById(rootView, id);
            if (companyView == null) {
                break missingId;
            }

            id = R.id.congratulateView;
            TextView congratulateView = ViewBindings.findChildViewById(rootView, id);
            if (congratulateView == null) {
                break missingId;
            }

            id = R.id.logoView;
            ImageView logoView = ViewBindings.findChildViewById(rootView, id);
            if (logoView == null) {
                break missingId;
            }

            id = R.id.phoneView;
            TextView phoneView = ViewBindings.findChildViewById(rootView, id);
            if (phoneView == null) {
                break missingId;
            }

            id = R.id.posterView;
            ConstraintLayout posterView = ViewBindings.findChildViewById(rootView, id);
            if (posterView == null) {
                break missingId;
            }

            // The cast happens in the middle of the sequence. A non-ConstraintLayout root throws
            // ClassCastException here, only after the first ten lookups have passed. A missing
            // view among those ten is reported first.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.saveToPhotoView;
            LinearLayout saveToPhotoView = ViewBindings.findChildViewById(rootView, id);
            if (saveToPhotoView == null) {
                break missingId;
            }

            id = R.id.shopBackgroundView;
            ImageView shopBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (shopBackgroundView == null) {
                break missingId;
            }

            id = R.id.shopView;
            TextView shopView = ViewBindings.findChildViewById(rootView, id);
            if (shopView == null) {
                break missingId;
            }

            id = R.id.unitView;
            TextView unitView = ViewBindings.findChildViewById(rootView, id);
            if (unitView == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeed; rootLayout fills both the rootView
            // and the rootLayout parameters.
            return new DialogActivityPosterBinding(rootLayout, activityBannerView, activityView,
                    amountView, bottomView, cancelView, companyView, congratulateView, logoView, phoneView, posterView,
                    rootLayout, saveToPhotoView, shopBackgroundView, shopView, unitView);
        }
        // Example: if both cancelView and unitView are absent, cancelView is checked fifth and is
        // the one named; unitView, checked last, is never reached.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
