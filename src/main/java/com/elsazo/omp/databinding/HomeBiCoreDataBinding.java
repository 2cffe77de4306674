/*
 * Binds the views of the item_home_bi_core_data layout to typed final fields so callers can use
 * them without their own id lookups. Either inflate overload builds the layout and passes its root
 * to bind. bind looks up each required child by id in a fixed order and hands them all to the
 * constructor. The first id not found stops the work and raises a NullPointerException that names
 * it. The ConstraintLayout root is held twice, as rootView (returned by getRoot) and as
 * containerLayout, and the binding holds nothing but these view references.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

/**
 * Holds one final reference per required view; all are set once in the constructor and never
 * reassigned, so a binding stays tied to the single view tree it was built from.
 */
public final class HomeBiCoreDataBinding implements ViewBinding {
    @NonNull
    public final ImageView arrowView;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final View horizontalLine;
    @NonNull
    public final TextView incomeDayView;
    @NonNull
    public final TextView incomeTitleView;
    @NonNull
    public final TextView incomeView;
    @NonNull
    public final TextView incomeWeekView;
    /**
     * Not looked up by id: bind sets it to the root view itself, so it is the same object as
     * rootView.
     */
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final TextView orderDayView;
    @NonNull
    public final TextView orderTitleView;
    @NonNull
    public final TextView orderView;
    @NonNull
    public final TextView orderWeekView;
    @NonNull
    public final TextView priceDayView;
    @NonNull
    public final TextView priceTitleView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView priceWeekView;
    @NonNull
    public final TextView saleDayView;
    @NonNull
    public final TextView saleTitleView;
    @NonNull
    public final TextView saleView;
    @NonNull
    public final TextView saleWeekView;
    @NonNull
    public final TextView tipView;
    @NonNull
    public final View titleLine;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ConstraintLayout topLayout;
    /**
     * Guidelines are bound like any other child, so the layout must declare both, or bind fails.
     */
    @NonNull
    public final Guideline topVerticalLine;
    @NonNull
    public final Guideline verticalLine;
    /**
     * Root of the bound tree, returned by getRoot; when built through inflate it is the freshly
     * inflated layout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Stores each argument as given, with no null or type checks; bind passes the views in exactly
     * this parameter order, so reordering parameters here means changing that call too.
     */
    public HomeBiCoreDataBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowView, @NonNull LinearLayout emptyLayout, @NonNull View horizontalLine, @NonNull TextView incomeDayView, @NonNull TextView incomeTitleView, @NonNull TextView incomeView, @NonNull TextView incomeWeekView, @NonNull ConstraintLayout containerLayout, @NonNull TextView orderDayView, @NonNull TextView orderTitleView, @NonNull TextView orderView, @NonNull TextView orderWeekView, @NonNull TextView priceDayView, @NonNull TextView priceTitleView, @NonNull TextView priceView, @NonNull TextView priceWeekView, @NonNull TextView saleDayView, @NonNull TextView saleTitleView, @NonNull TextView saleView, @NonNull TextView saleWeekView, @NonNull TextView tipView, @NonNull View titleLine, @NonNull TextView titleView, @NonNull ConstraintLayout topLayout, @NonNull Guideline topVerticalLine, @NonNull Guideline verticalLine) {
        this.rootView = rootView;
        this.arrowView = arrowView;
        this.emptyLayout = emptyLayout;
        this.horizontalLine = horizontalLine;
        this.incomeDayView = incomeDayView;
        this.incomeTitleView = incomeTitleView;
        this.incomeView = incomeView;
        this.incomeWeekView = incomeWeekView;
        this.containerLayout = containerLayout;
        this.orderDayView = orderDayView;
        this.orderTitleView = orderTitleView;
        this.orderView = orderView;
        this.orderWeekView = orderWeekView;
        this.priceDayView = priceDayView;
        this.priceTitleView = priceTitleView;
        this.priceView = priceView;
        this.priceWeekView = priceWeekView;
        this.saleDayView = saleDayView;
        this.saleTitleView = saleTitleView;
        this.saleView = saleView;
        this.saleWeekView = saleWeekView;
        this.tipView = tipView;
        this.titleLine = titleLine;
        this.titleView = titleView;
        this.topLayout = topLayout;
        this.topVerticalLine = topVerticalLine;
        this.verticalLine = verticalLine;
    }

    /**
     * Each hit is kept in a local and the constructor is reached only if every lookup succeeds; no
     * partial binding is ever returned.
     */
    @NonNull
    public static HomeBiCoreDataBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup so that after a break it holds the id that was just not
        // found; for example, if arrowView exists but emptyLayout does not, id equals
        // R.id.emptyLayout when the error is built.
        int id = R.id.arrowView;
        // Labeled block used as one shared exit for every failed lookup: break missingId skips the
        // return and lands on the error code after the block.
        missingId:
        {
            // findChildViewById searches the children of rootView, not rootView itself, and
            // returns null if rootView is not a ViewGroup; its generic result is cast to the
            // declared type, so a view with this id but another class throws ClassCastException
            // here.
            ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
            if (arrowView == null) {
                break missingId;
            }

            id = R.id.emptyLayout;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.horizontalLine;
            View horizontalLine = ViewBindings.findChildViewById(rootView, id);
            if (horizontalLine == null) {
                break missingId;
            }

            id = R.id.incomeDayView;
            TextView incomeDayView = ViewBindings.findChildViewById(rootView, id);
            if (incomeDayView == null) {
                break missingId;
            }

            id = R.id.incomeTitleView;
            TextView incomeTitleView = ViewBindings.findChildViewById(rootView, id);
            if (incomeTitleView == null) {
                break missingId;
            }

            id = R.id.incomeView;
            TextView incomeView = ViewBindings.findChildViewById(rootView, id);
            if (incomeView == null) {
                break missingId;
            }

            id = R.id.incomeWeekView;
            TextView incomeWeekView = ViewBindings.findChildViewById(rootView, id);
            if (incomeWeekView == null) {
                break missingId;
            }

            // The cast sits mid-sequence, so a root that is a ViewGroup but not a ConstraintLayout
            // throws ClassCastException here, and only after the seven earlier lookups have
            // succeeded.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = R.id.orderDayView;
            TextView orderDayView = ViewBindings.findChildViewById(rootView, id);
            if (orderDayView == null) {
                break missingId;
            }

            id = R.id.orderTitleView;
            TextView orderTitleView = ViewBindings.findChildViewById(rootView, id);
            if (orderTitleView == null) {
                break missingId;
            }

            id = R.id.orderView;
            TextView orderView = ViewBindings.findChildViewById(rootView, id);
            if (orderView == null) {
                break missingId;
            }

            id = R.id.orderWeekView;
            TextView orderWeekView = ViewBindings.findChildViewById(rootView, id);
            if (orderWeekView == null) {
                break missingId;
            }

            id = R.id.priceDayView;
            TextView priceDayView = ViewBindings.findChildViewById(rootView, id);
            if (priceDayView == null) {
                break missingId;
            }

            id = R.id.priceTitleView;
            TextView priceTitleView = ViewBindings.findChildViewById(rootView, id);
            if (priceTitleView == null) {
                break missingId;
            }

            id = R.id.priceView;
            TextView priceView = ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            id = R.id.priceWeekView;
            TextView priceWeekView = ViewBindings.findChildViewById(rootView, id);
            if (priceWeekView == null) {
                break missingId;
            }

            id = R.id.saleDayView;
            TextView saleDayView = ViewBindings.findChildViewById(rootView, id);
            if (saleDayView == null) {
                break missingId;
            }

            id = R.id.saleTitleView;
            TextView saleTitleView = ViewBindings.findChildViewById(rootView, id);
            if (saleTitleView == null) {
                break missingId;
            }

            id = R.id.saleView;
            TextView saleView = ViewBindings.findChildViewById(rootView, id);
            if (saleView == null) {
                break missingId;
            }

            id = R.id.saleWeekView;
            TextView saleWeekView = ViewBindings.findChildViewById(rootView, id);
            if (saleWeekView == null) {
                break missingId;
            }

            id = R.id.tipView;
            TextView tipView = ViewBindings.findChildViewById(rootView, id);
            if (tipView == null) {
                break missingId;
            }

            id = R.id.titleLine;
            View titleLine = ViewBindings.findChildViewById(rootView, id);
            if (titleLine == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.topLayout;
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.topVerticalLine;
            Guideline topVerticalLine = ViewBindings.findChildViewById(rootView, id);
            if (topVerticalLine == null) {
                break missingId;
            }

            id = R.id.verticalLine;
            Guideline verticalLine = ViewBindings.findChildViewById(rootView, id);
            if (verticalLine == null) {
                break missingId;
            }

            // The argument order must match the constructor, because many neighbouring parameters
            // are TextViews and a swap would still compile.
            return new HomeBiCoreDataBinding((ConstraintLayout) rootView, arrowView, emptyLayout, horizontalLine, incomeDayView, incomeTitleView, incomeView, incomeWeekView, containerLayout, orderDayView, orderTitleView, orderView, orderWeekView, priceDayView, priceTitleView, priceView, priceWeekView, saleDayView, saleTitleView, saleView, saleWeekView, tipView, titleLine, titleView, topLayout, topVerticalLine, verticalLine);
        }
        // Turns the numeric id into its resource name, such as "com.elsazo.omp:id/titleView", so the
        // message names the missing layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports only the first missing view in lookup order, even if later ids are absent as
        // well.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With no parent, the root's layout_* attributes are not turned into LayoutParams and the view
     * is left detached for the caller to place.
     */
    @NonNull
    public static HomeBiCoreDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBiCoreDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false: a given parent only supplies LayoutParams for the
        // root, and attaching is done below, so bind receives the inflated root rather than the
        // parent.
        View root = inflater.inflate(R.layout.item_home_bi_core_data, parent, false);
        // A true flag requires a non-null parent; with a null parent this call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing view still throws even though the root may
        // already sit inside parent.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the stored root, the same object as containerLayout.
        return rootView;
    }
}
