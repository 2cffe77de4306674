/*
 * Binds the item_map_layer_view layout to typed final fields so callers can reach its 29 child
 * views and its root without looking them up again. Either inflate path inflates the layout and
 * hands the root to bind. bind looks up each required child by id in a fixed order and builds the
 * binding only when every lookup succeeds. The first absent id ends the lookups with a
 * NullPointerException naming it, and the root is cast to ConstraintLayout. A built binding holds
 * only these view references and keeps no other state.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.base.widget.date.number_picker.NumberPicker;

public final class ItemMapLayerViewBinding implements ViewBinding {
    /**
     * This is the root view and the value getRoot returns. bind fills this field and rootContainer
     * with the same cast rootView, so the two fields always point to one object.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView allView;
    @NonNull
    public final ImageView closeView;
    @NonNull
    public final TextView confirmView;
    @NonNull
    public final TextView customView;
    @NonNull
    public final ConstraintLayout dataTypeLayout;
    /**
     * bind fills this field from the id end_picker_View, which does not match the field name, and
     * startPickerView uses start_picker_View the same way. Renaming either id in the layout means
     * changing its lookup in bind.
     */
    @NonNull
    public final NumberPicker endPickerView;
    @NonNull
    public final ImageView imgPanoramaPlan;
    @NonNull
    public final ImageView imgRecommended;
    @NonNull
    public final ImageView imgStandard;
    @NonNull
    public final ConstraintLayout itemContainer;
    @NonNull
    public final TextView lastYearView;
    @NonNull
    public final TextView layerLabel;
    /**
     * Despite its name, this is not a child found by id. bind passes its local rootLayout, which
     * is rootView cast to ConstraintLayout, into this parameter slot.
     */
    @NonNull
    public final ConstraintLayout rootContainer;
    /**
     * The type is plain View, so any view class under the lineView id is accepted, and callers get
     * only View methods on it.
     */
    @NonNull
    public final View lineView;
    @NonNull
    public final ImageView logoKingView;
    @NonNull
    public final ConstraintLayout mixLayout;
    @NonNull
    public final TextView mixView;
    @NonNull
    public final ConstraintLayout recommendedLayout;
    @NonNull
    public final TextView recommendedView;
    @NonNull
    public final ConstraintLayout standardLayout;
    @NonNull
    public final TextView standardView;
    @NonNull
    public final NumberPicker startPickerView;
    @NonNull
    public final TextView thisYearView;
    @NonNull
    public final ConstraintLayout timeLayout;
    @NonNull
    public final TextView timeRangeView;
    @NonNull
    public final ConstraintLayout timeSelectLayout;
    @NonNull
    public final ConstraintLayout timeTagContainer;
    @NonNull
    public final TextView titleDataType;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvTitle;

    public ItemMapLayerViewBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView allView, @NonNull ImageView closeView, @NonNull TextView confirmView, @NonNull TextView customView, @NonNull ConstraintLayout dataTypeLayout, @NonNull NumberPicker endPickerView, @NonNull ImageView imgPanoramaPlan, @NonNull ImageView imgRecommended, @NonNull ImageView imgStandard, @NonNull ConstraintLayout itemContainer, @NonNull TextView lastYearView, @NonNull TextView layerLabel, @NonNull ConstraintLayout rootContainer, @NonNull View lineView, @NonNull ImageView logoKingView, @NonNull ConstraintLayout mixLayout, @NonNull TextView mixView, @NonNull ConstraintLayout recommendedLayout, @NonNull TextView recommendedView, @NonNull ConstraintLayout standardLayout, @NonNull TextView standardView, @NonNull NumberPicker startPickerView, @NonNull TextView thisYearView, @NonNull ConstraintLayout timeLayout, @NonNull TextView timeRangeView, @NonNull ConstraintLayout timeSelectLayout, @NonNull ConstraintLayout timeTagContainer, @NonNull TextView titleDataType, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.allView = allView;
        this.closeView = closeView;
        this.confirmView = confirmView;
        this.customView = customView;
        this.dataTypeLayout = dataTypeLayout;
        this.endPickerView = endPickerView;
        this.imgPanoramaPlan = imgPanoramaPlan;
        this.imgRecommended = imgRecommended;
        this.imgStandard = imgStandard;
        this.itemContainer = itemContainer;
        this.lastYearView = lastYearView;
        this.layerLabel = layerLabel;
        this.rootContainer = rootContainer;
        this.lineView = lineView;
        this.logoKingView = logoKingView;
        this.mixLayout = mixLayout;
        this.mixView = mixView;
        this.recommendedLayout = recommendedLayout;
        this.recommendedView = recommendedView;
        this.standardLayout = standardLayout;
        this.standardView = standardView;
        this.startPickerView = startPickerView;
        this.thisYearView = thisYearView;
        this.timeLayout = timeLayout;
        this.timeRangeView = timeRangeView;
        this.timeSelectLayout = timeSelectLayout;
        this.timeTagContainer = timeTagContainer;
        this.titleDataType = titleDataType;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns rootLayout, the view a caller adds to a screen or list to show this item.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * There is no parent here, so the inflated root gets no layout params from a container until
     * it is added somewhere.
     */
    @NonNull
    public static ItemMapLayerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to inflate only so the root's layout params are generated for it.
     * Attaching is always false inside inflate and is done afterwards by addView.
     */
    @NonNull
    public static ItemMapLayerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_map_layer_view, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end in bind. If a required id is absent, the exception comes after
        // addView, so the root may already be in parent.
        return bind(root);
    }

    /**
     * rootView must be the root of an inflated item_map_layer_view. Its children are found by id,
     * and rootView itself is cast to ConstraintLayout.
     */
    @NonNull
    public static ItemMapLayerViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The lookups stop at the first null, so when several views are absent only the
            // earliest in this sequence is reported. For example, if both closeView and tvTitle
            // are absent, the message names closeView.
            id = R.id.allView;
            // findChildViewById returns null when nothing under rootView has this id. The
            // assignment to a typed local casts the generic result, so a view of another class
            // under this id throws ClassCastException here instead of reaching the missing-view
            // message.
            TextView allView = ViewBindings.findChildViewById(rootView, id);
            if (allView == null) {
                break missingId;
            }

            id = R.id.closeView;
            ImageView closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.confirmView;
            TextView confirmView = ViewBindings.findChildViewById(rootView, id);
            if (confirmView == null) {
                break missingId;
            }

            id = R.id.customView;
            TextView customView = ViewBindings.findChildViewById(rootView, id);
            if (customView == null) {
                break missingId;
            }

            id = R.id.dataTypeLayout;
            ConstraintLayout dataTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (dataTypeLayout == null) {
                break missingId;
            }

            id = R.id.end_picker_View;
            NumberPicker endPickerView = ViewBindings.findChildViewById(rootView, id);
            if (endPickerView == null) {
                break missingId;
            }

            id = R.id.imgPanoramaPlan;
            ImageView imgPanoramaPlan = ViewBindings.findChildViewById(rootView, id);
            if (imgPanoramaPlan == null) {
                break missingId;
            }

            id = R.id.imgRecommended;
            ImageView imgRecommended = ViewBindings.findChildViewById(rootView, id);
            if (imgRecommended == null) {
                break missingId;
            }

            id = R.id.imgStandard;
            ImageView imgStandard = ViewBindings.findChildViewById(rootView, id);
            if (imgStandard == null) {
                break missingId;
            }

            id = R.id.itemContainer;
            ConstraintLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemContainer == null) {
                break missingId;
            }

            id = R.id.lastYearView;
            TextView lastYearView = ViewBindings.findChildViewById(rootView, id);
            if (lastYearView == null) {
                break missingId;
            }

            id = R.id.layerLabel;
            TextView layerLabel = ViewBindings.findChildViewById(rootView, id);
            if (layerLabel == null) {
                break missingId;
            }

            // The cast sits between the lookups. A root that is not a ConstraintLayout throws
            // ClassCastException only after allView through layerLabel were all found; a view
            // missing before this point is reported first.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.logoKingView;
            ImageView logoKingView = ViewBindings.findChildViewById(rootView, id);
            if (logoKingView == null) {
                break missingId;
            }

            id = R.id.mixLayout;
            ConstraintLayout mixLayout = ViewBindings.findChildViewById(rootView, id);
            if (mixLayout == null) {
                break missingId;
            }

            id = R.id.mixView;
            TextView mixView = ViewBindings.findChildViewById(rootView, id);
            if (mixView == null) {
                break missingId;
            }

            id = R.id.recommendedLayout;
            ConstraintLayout recommendedLayout = ViewBindings.findChildViewById(rootView, id);
            if (recommendedLayout == null) {
                break missingId;
            }

            id = R.id.recommendedView;
            TextView recommendedView = ViewBindings.findChildViewById(rootView, id);
            if (recommendedView == null) {
                break missingId;
            }

            id = R.id.standardLayout;
            ConstraintLayout standardLayout = ViewBindings.findChildViewById(rootView, id);
            if (standardLayout == null) {
                break missingId;
            }

            id = R.id.standardView;
            TextView standardView = ViewBindings.findChildViewById(rootView, id);
            if (standardView == null) {
                break missingId;
            }

            id = R.id.start_picker_View;
            NumberPicker startPickerView = ViewBindings.findChildViewById(rootView, id);
            if (startPickerView == null) {
                break missingId;
            }

            id = R.id.thisYearView;
            TextView thisYearView = ViewBindings.findChildViewById(rootView, id);
            if (thisYearView == null) {
                break missingId;
            }

            id = R.id.timeLayout;
            ConstraintLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }

            id = R.id.timeRangeView;
            TextView timeRangeView = ViewBindings.findChildViewById(rootView, id);
            if (timeRangeView == null) {
                break missingId;
            }

            id = R.id.timeSelectLayout;
            ConstraintLayout timeSelectLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeSelectLayout == null) {
                break missingId;
            }

            id = R.id.timeTagContainer;
            ConstraintLayout timeTagContainer = ViewBindings.findChildViewById(rootView, id);
            if (timeTagContainer == null) {
                break missingId;
            }

            id = R.id.titleDataType;
            TextView titleDataType = ViewBindings.findChildViewById(rootView, id);
            if (titleDataType == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView, cast again, is passed as rootLayout, and the local rootLayout is passed as
            // rootContainer, so both fields receive the same root object.
            return new ItemMapLayerViewBinding((ConstraintLayout) rootView, allView, closeView,
                    confirmView, customView, dataTypeLayout, endPickerView, imgPanoramaPlan,
                    imgRecommended, imgStandard, itemContainer, lastYearView, layerLabel,
                    rootLayout, lineView, logoKingView, mixLayout, mixView, recommendedLayout,
                    recommendedView, standardLayout, standardView, startPickerView, thisYearView,
                    timeLayout, timeRangeView, timeSelectLayout, timeTagContainer, titleDataType,
                    tvDescription, tvTitle);
        }
        // Reached only through a break, so id is the first missing view. getResourceName gives the
        // full form, e.g. "com.elsazo.omp:id/tvTitle" when only tvTitle is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means inflate and bind never hand back a binding
        // with an absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
