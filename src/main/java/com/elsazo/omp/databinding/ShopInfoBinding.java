/*
 * Binds the activity_shop_info layout, whose root is a RelativeLayout, to typed fields for its
 * text views, map view, ViewPager, empty and loading widgets and plain views. inflate builds the
 * tree detached, optionally adds it to a parent, and hands it to bind. bind resolves twenty-four
 * required children by id in a fixed order and passes them, with the cast root, to the
 * constructor. The first child that cannot be found ends binding with a NullPointerException
 * naming its id, so a returned instance has no null field.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.TextureMapView;
import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.widget.EmptyView;
import com.elsazo.omp.modules.common.widget.LoadingFrame;

/**
 * Holds only view references; every field is final and set once, so the binding stays tied to the
 * tree it was built from.
 */
public final class ShopInfoBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final RelativeLayout root;

    @androidx.annotation.NonNull
    public final TextView addressName;

    @androidx.annotation.NonNull
    public final TextView customer;

    @androidx.annotation.NonNull
    public final TextView edit;

    @androidx.annotation.NonNull
    public final EmptyView emptyView;

    @androidx.annotation.NonNull
    public final TextView income;

    @androidx.annotation.NonNull
    public final TextView index;

    @androidx.annotation.NonNull
    public final View lineBackView;

    @androidx.annotation.NonNull
    public final View lineDivider;

    @androidx.annotation.NonNull
    public final View lineMap;

    @androidx.annotation.NonNull
    public final LoadingFrame loading;

    @androidx.annotation.NonNull
    public final ImageView locationAnchor;

    @androidx.annotation.NonNull
    public final TextView locationContent;

    /**
     * Map view type imported from com.amap.api.maps; this class only stores the reference, and
     * nothing here sets up or drives the map.
     */
    @androidx.annotation.NonNull
    public final TextureMapView mapView;

    @androidx.annotation.NonNull
    public final TextView navigateContent;

    @androidx.annotation.NonNull
    public final ImageView navigateIcon;

    @androidx.annotation.NonNull
    public final ConstraintLayout navigateLayout;

    @androidx.annotation.NonNull
    public final TextView navigate;

    @androidx.annotation.NonNull
    public final TextView own;

    @androidx.annotation.NonNull
    public final TextView remarkInput;

    @androidx.annotation.NonNull
    public final TextView rent;

    @androidx.annotation.NonNull
    public final TextView status;

    @androidx.annotation.NonNull
    public final TextView time;

    @androidx.annotation.NonNull
    public final View topRound;

    @androidx.annotation.NonNull
    public final ViewPager viewPager;

    /**
     * Stores the root and the twenty-four child references unchanged, without checks; bind is the
     * path that confirms each exists first.
     */
    public ShopInfoBinding(@androidx.annotation.NonNull RelativeLayout root, @androidx.annotation.NonNull TextView addressName,
            @androidx.annotation.NonNull TextView customer, @androidx.annotation.NonNull TextView edit,
            @androidx.annotation.NonNull EmptyView emptyView, @androidx.annotation.NonNull TextView income,
            @androidx.annotation.NonNull TextView index, @androidx.annotation.NonNull View lineBackView,
            @androidx.annotation.NonNull View lineDivider, @androidx.annotation.NonNull View lineMap,
            @androidx.annotation.NonNull LoadingFrame loading, @androidx.annotation.NonNull ImageView locationAnchor,
            @androidx.annotation.NonNull TextView locationContent, @androidx.annotation.NonNull TextureMapView mapView,
            @androidx.annotation.NonNull TextView navigateContent, @androidx.annotation.NonNull ImageView navigateIcon,
            @androidx.annotation.NonNull ConstraintLayout navigateLayout, @androidx.annotation.NonNull TextView navigate,
            @androidx.annotation.NonNull TextView own, @androidx.annotation.NonNull TextView remarkInput,
            @androidx.annotation.NonNull TextView rent, @androidx.annotation.NonNull TextView status,
            @androidx.annotation.NonNull TextView time, @androidx.annotation.NonNull View topRound,
            @androidx.annotation.NonNull ViewPager viewPager) {
        this.root = root;
        this.addressName = addressName;
        this.customer = customer;
        this.edit = edit;
        this.emptyView = emptyView;
        this.income = income;
        this.index = index;
        this.lineBackView = lineBackView;
        this.lineDivider = lineDivider;
        this.lineMap = lineMap;
        this.loading = loading;
        this.locationAnchor = locationAnchor;
        this.locationContent = locationContent;
        this.mapView = mapView;
        this.navigateContent = navigateContent;
        this.navigateIcon = navigateIcon;
        this.navigateLayout = navigateLayout;
        this.navigate = navigate;
        this.own = own;
        this.remarkInput = remarkInput;
        this.rent = rent;
        this.status = status;
        this.time = time;
        this.topRound = topRound;
        this.viewPager = viewPager;
    }

    /**
     * Returns the constructor's RelativeLayout, with the ViewBinding return type narrowed so
     * callers need no cast.
     */
    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the returned tree is detached and the caller must add getRoot()
     * to a container.
     */
    @androidx.annotation.NonNull
    public static ShopInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ShopInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the layout's own root is returned; parent, when
        // given, only supplies layout parameters, and the manual addView below needs parent to be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_shop_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Most fields drop the View suffix of their ids, for example addressNameView to addressName
     * and topRoundView to topRound, while lineBackView, emptyView and mapView keep the id as the
     * field name.
     */
    @androidx.annotation.NonNull
    public static ShopInfoBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this block with id still set to that lookup's id,
        // skipping the constructor.
        missingId: {
            id = R.id.addressNameView;
            // findChildViewById returns a generic type, so this assignment casts the found view to
            // the declared type; a view with the right id but a different class fails here with
            // ClassCastException rather than a break.
            TextView addressName = ViewBindings.findChildViewById(rootView, id);
            if (addressName == null) {
                break missingId;
            }

            id = R.id.customerView;
            TextView customer = ViewBindings.findChildViewById(rootView, id);
            if (customer == null) {
                break missingId;
            }

            id = R.id.editView;
            TextView edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.emptyView;
            EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.incomeView;
            TextView income = ViewBindings.findChildViewById(rootView, id);
            if (income == null) {
                break missingId;
            }

            id = R.id.indexView;
            TextView index = ViewBindings.findChildViewById(rootView, id);
            if (index == null) {
                break missingId;
            }

            id = R.id.lineBackView;
            View lineBackView = ViewBindings.findChildViewById(rootView, id);
            if (lineBackView == null) {
                break missingId;
            }

            id = R.id.lineDivider;
            View lineDivider = ViewBindings.findChildViewById(rootView, id);
            if (lineDivider == null) {
                break missingId;
            }

            id = R.id.lineMap;
            View lineMap = ViewBindings.findChildViewById(rootView, id);
            if (lineMap == null) {
                break missingId;
            }

            id = R.id.loading;
            LoadingFrame loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.locationAnchorView;
            ImageView locationAnchor = ViewBindings.findChildViewById(rootView, id);
            if (locationAnchor == null) {
                break missingId;
            }

            id = R.id.locationContentView;
            TextView locationContent = ViewBindings.findChildViewById(rootView, id);
            if (locationContent == null) {
                break missingId;
            }

            id = R.id.mapView;
            TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.navigateContentView;
            TextView navigateContent = ViewBindings.findChildViewById(rootView, id);
            if (navigateContent == null) {
                break missingId;
            }

            id = R.id.navigateIconView;
            ImageView navigateIcon = ViewBindings.findChildViewById(rootView, id);
            if (navigateIcon == null) {
                break missingId;
            }

            id = R.id.navigateLayout;
            ConstraintLayout navigateLayout = ViewBindings.findChildViewById(rootView, id);
            if (navigateLayout == null) {
                break missingId;
            }

            id = R.id.navigateView;
            TextView navigate = ViewBindings.findChildViewById(rootView, id);
            if (navigate == null) {
                break missingId;
            }

            id = R.id.ownView;
            TextView own = ViewBindings.findChildViewById(rootView, id);
            if (own == null) {
                break missingId;
            }

            id = R.id.remarkInputView;
            TextView remarkInput = ViewBindings.findChildViewById(rootView, id);
            if (remarkInput == null) {
                break missingId;
            }

            id = R.id.rentView;
            TextView rent = ViewBindings.findChildViewById(rootView, id);
            if (rent == null) {
                break missingId;
            }

            id = R.id.statusView;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.timeView;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.topRoundView;
            View topRound = ViewBindings.findChildViewById(rootView, id);
            if (topRound == null) {
                break missingId;
            }

            id = R.id.viewPager;
            // viewPager is the last lookup, so a missing viewPager is reported only when every
            // earlier child exists.
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast only after all twenty-four children are found, so a wrong root type
            // shows up as a ClassCastException at this point.
            return new ShopInfoBinding((RelativeLayout) rootView, addressName, customer, edit,
                    emptyView, income, index, lineBackView, lineDivider, lineMap, loading,
                    locationAnchor, locationContent, mapView, navigateContent, navigateIcon,
                    navigateLayout, navigate, own, remarkInput, rent, status, time, topRound,
                    viewPager);
        }
        // If statusView and timeView were both absent, the lookups stop at statusView, id holds
        // R.id.statusView, and getResourceName yields a name of the form package:id/statusView for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers get either a complete binding or an
        // exception, never a partial one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
