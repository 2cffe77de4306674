/*
 * Collects typed references to every view of the activity_shop_upload screen: many text and image
 * views, four EditText inputs, two PhotoLayoutView instances, a TextureMapView, nested
 * ConstraintLayouts and an included title bar. inflate creates the layout and feeds its root to
 * bind. bind looks up each child by ID in a fixed order and wraps the included title bar in a
 * LayoutTitleBinding. It then either returns the finished binding or throws a NullPointerException
 * naming the first ID it could not find. A binding is built only after every lookup succeeds, so
 * it never holds a partial set of views. The root ConstraintLayout is stored in two fields,
 * rootView and contentLayout.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.elsazo.omp.R;
import com.elsazo.omp.base.widget.photo.PhotoLayoutView;

public final class ShopUploadBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView addressArrowView;
    @NonNull
    public final EditText addressDescView;
    @NonNull
    public final TextView addressNameView;
    @NonNull
    public final TextView addressTagView;
    @NonNull
    public final TextView addressView;
    /**
     * Not a looked-up child: bind assigns the root itself here, so this is the same
     * ConstraintLayout as rootView.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final PhotoLayoutView coverPhotoView;
    @NonNull
    public final TextView coverTagView;
    @NonNull
    public final ImageView customerArrowView;
    @NonNull
    public final ConstraintLayout customerLayout;
    @NonNull
    public final TextView customerTagView;
    @NonNull
    public final TextView customerView;
    @NonNull
    public final ImageView dateArrowView;
    @NonNull
    public final TextView dateTagView;
    @NonNull
    public final TextView deleteView;
    @NonNull
    public final TextView desTagView;
    @NonNull
    public final TextView incomeTagView;
    @NonNull
    public final EditText incomeView;
    @NonNull
    public final ImageView locationArrowView;
    @NonNull
    public final PhotoLayoutView locationPhotoView;
    @NonNull
    public final TextView locationTagView;
    /**
     * bind only finds and stores this map view, and nothing in this class calls into it.
     */
    @NonNull
    public final TextureMapView mapView;
    @NonNull
    public final ImageView newCheckView;
    @NonNull
    public final TextView newLabel;
    @NonNull
    public final ImageView oldCheckView;
    @NonNull
    public final TextView oldLabel;
    /**
     * Holds the nested binding of the included title layout, not a View. Its inner views are
     * reached through that binding's fields.
     */
    @NonNull
    public final LayoutTitleBinding pageTitleLayout;
    @NonNull
    public final EditText remarkInputView;
    @NonNull
    public final TextView rentTagView;
    @NonNull
    public final EditText rentView;
    @NonNull
    public final TextView submitView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView typeTagView;

    public ShopUploadBinding(@NonNull ConstraintLayout rootLayout, @NonNull
    ImageView addressArrowView, @NonNull
    EditText addressDescView, @NonNull
    TextView addressNameView, @NonNull
    TextView addressTagView, @NonNull
    TextView addressView, @NonNull
    ConstraintLayout contentLayout, @NonNull
    PhotoLayoutView coverPhotoView, @NonNull
    TextView coverTagView, @NonNull
    ImageView customerArrowView, @NonNull
    ConstraintLayout customerLayout, @NonNull
    TextView customerTagView, @NonNull
    TextView customerView, @NonNull
    ImageView dateArrowView, @NonNull
    TextView dateTagView, @NonNull
    TextView deleteView, @NonNull
    TextView desTagView, @NonNull
    TextView incomeTagView, @NonNull
    EditText incomeView, @NonNull
    ImageView locationArrowView, @NonNull
    PhotoLayoutView locationPhotoView, @NonNull
    TextView locationTagView, @NonNull
    TextureMapView mapView, @NonNull
    ImageView newCheckView, @NonNull
    TextView newLabel, @NonNull
    ImageView oldCheckView, @NonNull
    TextView oldLabel, @NonNull
    LayoutTitleBinding pageTitleLayout, @NonNull
    EditText remarkInputView, @NonNull
    TextView rentTagView, @NonNull
    EditText rentView, @NonNull
    TextView submitView, @NonNull
    TextView timeView, @NonNull
    TextView typeTagView) {
        this.rootView = rootLayout;
        this.addressArrowView = addressArrowView;
        this.addressDescView = addressDescView;
        this.addressNameView = addressNameView;
        this.addressTagView = addressTagView;
        this.addressView = addressView;
        this.contentLayout = contentLayout;
        this.coverPhotoView = coverPhotoView;
        this.coverTagView = coverTagView;
        this.customerArrowView = customerArrowView;
        this.customerLayout = customerLayout;
        this.customerTagView = customerTagView;
        this.customerView = customerView;
        this.dateArrowView = dateArrowView;
        this.dateTagView = dateTagView;
        this.deleteView = deleteView;
        this.desTagView = desTagView;
        this.incomeTagView = incomeTagView;
        this.incomeView = incomeView;
        this.locationArrowView = locationArrowView;
        this.locationPhotoView = locationPhotoView;
        this.locationTagView = locationTagView;
        this.mapView = mapView;
        this.newCheckView = newCheckView;
        this.newLabel = newLabel;
        this.oldCheckView = oldCheckView;
        this.oldLabel = oldLabel;
        this.pageTitleLayout = pageTitleLayout;
        this.remarkInputView = remarkInputView;
        this.rentTagView = rentTagView;
        this.rentView = rentView;
        this.submitView = submitView;
        this.timeView = timeView;
        this.typeTagView = typeTagView;
    }

    /**
     * Returns the same object as contentLayout.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShopUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a container, and the caller
        // is responsible for placing it in a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShopUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's root instead of
        // parent. Attaching happens by hand only when attachToParent is true, which then requires
        // parent to be non-null.
        View root = inflater.inflate(R.layout.activity_shop_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShopUploadBinding bind(@NonNull View rootView) {
        int id;
        // Each block sets id before searching, so any break leaves id naming the first absent view
        // in this order. The views after it are never searched. findChildViewById looks only at
        // descendants of rootView, never rootView itself.
        missingId: {
            id = R.id.addressArrowView;
            ImageView addressArrowView = ViewBindings.findChildViewById(rootView, id);
            if (addressArrowView == null) {
                break missingId;
            }
            id = R.id.addressDescView;
            // This lookup and those for incomeView, remarkInputView and rentView expect an
            // EditText. A plain TextView under the same ID throws ClassCastException on assignment
            // rather than the missing-view exception.
            EditText addressDescView = ViewBindings.findChildViewById(rootView, id);
            if (addressDescView == null) {
                break missingId;
            }
            id = R.id.addressNameView;
            TextView addressNameView = ViewBindings.findChildViewById(rootView, id);
            if (addressNameView == null) {
                break missingId;
            }
            id = R.id.addressTagView;
            TextView addressTagView = ViewBindings.findChildViewById(rootView, id);
            if (addressTagView == null) {
                break missingId;
            }
            id = R.id.addressView;
            TextView addressView = ViewBindings.findChildViewById(rootView, id);
            if (addressView == null) {
                break missingId;
            }
            // The root is taken directly because it can never be found by findChildViewById. id
            // still names addressView at this point, but it is reassigned before the next break
            // can happen.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = R.id.coverPhotoView;
            PhotoLayoutView coverPhotoView = ViewBindings.findChildViewById(rootView, id);
            if (coverPhotoView == null) {
                break missingId;
            }
            id = R.id.coverTagView;
            TextView coverTagView = ViewBindings.findChildViewById(rootView, id);
            if (coverTagView == null) {
                break missingId;
            }
            id = R.id.customerArrowView;
            ImageView customerArrowView = ViewBindings.findChildViewById(rootView, id);
            if (customerArrowView == null) {
                break missingId;
            }
            id = R.id.customerLayout;
            ConstraintLayout customerLayout = ViewBindings.findChildViewById(rootView, id);
            if (customerLayout == null) {
                break missingId;
            }
            id = R.id.customerTagView;
            TextView customerTagView = ViewBindings.findChildViewById(rootView, id);
            if (customerTagView == null) {
                break missingId;
            }
            id = R.id.customerView;
            TextView customerView = ViewBindings.findChildViewById(rootView, id);
            if (customerView == null) {
                break missingId;
            }
            id = R.id.dateArrowView;
            ImageView dateArrowView = ViewBindings.findChildViewById(rootView, id);
            if (dateArrowView == null) {
                break missingId;
            }
            id = R.id.dateTagView;
            TextView dateTagView = ViewBindings.findChildViewById(rootView, id);
            if (dateTagView == null) {
                break missingId;
            }
            id = R.id.deleteView;
            TextView deleteView = ViewBindings.findChildViewById(rootView, id);
            if (deleteView == null) {
                break missingId;
            }
            id = R.id.desTagView;
            TextView desTagView = ViewBindings.findChildViewById(rootView, id);
            if (desTagView == null) {
                break missingId;
            }
            id = R.id.incomeTagView;
            TextView incomeTagView = ViewBindings.findChildViewById(rootView, id);
            if (incomeTagView == null) {
                break missingId;
            }
            id = R.id.incomeView;
            EditText incomeView = ViewBindings.findChildViewById(rootView, id);
            if (incomeView == null) {
                break missingId;
            }
            id = R.id.locationArrowView;
            ImageView locationArrowView = ViewBindings.findChildViewById(rootView, id);
            if (locationArrowView == null) {
                break missingId;
            }
            id = R.id.locationPhotoView;
            PhotoLayoutView locationPhotoView = ViewBindings.findChildViewById(rootView, id);
            if (locationPhotoView == null) {
                break missingId;
            }
            id = R.id.locationTagView;
            TextView locationTagView = ViewBindings.findChildViewById(rootView, id);
            if (locationTagView == null) {
                break missingId;
            }
            id = R.id.mapView;
            // The layout must declare this exact map view class, or a subclass of it, under the
            // mapView ID.
            TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }
            id = R.id.newCheckView;
            ImageView newCheckView = ViewBindings.findChildViewById(rootView, id);
            if (newCheckView == null) {
                break missingId;
            }
            id = R.id.newLabel;
            TextView newLabel = ViewBindings.findChildViewById(rootView, id);
            if (newLabel == null) {
                break missingId;
            }
            id = R.id.oldCheckView;
            ImageView oldCheckView = ViewBindings.findChildViewById(rootView, id);
            if (oldCheckView == null) {
                break missingId;
            }
            id = R.id.oldLabel;
            TextView oldLabel = ViewBindings.findChildViewById(rootView, id);
            if (oldLabel == null) {
                break missingId;
            }
            id = R.id.page_title_layout;
            // The included layout is first found as a plain View. A missing include is therefore
            // reported with the page_title_layout name like any other view.
            View pageTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (pageTitleLayout == null) {
                break missingId;
            }
            // The include's own children are resolved by LayoutTitleBinding.bind against that
            // view. Whatever that call does on a failure happens here, before the remaining
            // lookups. The id variable is not updated for those inner views.
            LayoutTitleBinding binding_pageTitleLayout = LayoutTitleBinding.bind(pageTitleLayout);
            id = R.id.remarkInputView;
            EditText remarkInputView = ViewBindings.findChildViewById(rootView, id);
            if (remarkInputView == null) {
                break missingId;
            }
            id = R.id.rentTagView;
            TextView rentTagView = ViewBindings.findChildViewById(rootView, id);
            if (rentTagView == null) {
                break missingId;
            }
            id = R.id.rentView;
            EditText rentView = ViewBindings.findChildViewById(rootView, id);
            if (rentView == null) {
                break missingId;
            }
            id = R.id.submitView;
            TextView submitView = ViewBindings.findChildViewById(rootView, id);
            if (submitView == null) {
                break missingId;
            }
            id = R.id.timeView;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }
            id = R.id.typeTagView;
            TextView typeTagView = ViewBindings.findChildViewById(rootView, id);
            if (typeTagView == null) {
                break missingId;
            }
            // Reached only when all 32 ID lookups succeed. The cast throws ClassCastException if
            // the layout root is not a ConstraintLayout. binding_pageTitleLayout, not the raw
            // include view, fills the pageTitleLayout slot.
            return new ShopUploadBinding((ConstraintLayout) rootView, addressArrowView, addressDescView, addressNameView, addressTagView, addressView, contentLayout, coverPhotoView, coverTagView, customerArrowView, customerLayout, customerTagView, customerView, dateArrowView, dateTagView, deleteView, desTagView, incomeTagView, incomeView, locationArrowView, locationPhotoView, locationTagView, mapView, newCheckView, newLabel, oldCheckView, oldLabel, binding_pageTitleLayout, remarkInputView, rentTagView, rentView, submitView, timeView, typeTagView);
        }
        // Example: if customerLayout is missing, the views before it are found, id holds
        // R.id.customerLayout at the break, and the message ends with that resource's full
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
