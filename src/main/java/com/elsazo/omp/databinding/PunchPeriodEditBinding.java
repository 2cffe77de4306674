/*
 * Holds typed references to the root ConstraintLayout of R.layout.activity_punch_period_edit and
 * 31 views inside it, so screen code reaches each through a final field instead of its own id
 * lookup. inflate builds the tree detached, optionally attaches it, and passes the tree's root to
 * bind; bind also accepts a tree created elsewhere. bind looks up every id in a fixed order, keeps
 * the results in locals, and builds the binding only once all are present, throwing on the first
 * absent id. Fields never change after construction, so one binding belongs to one view tree.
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
import com.elsazo.omp.modules.common.widget.LoadingFrame;

public final class PunchPeriodEditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * A ConstraintLayout nested inside the root, distinct from rootView even though both share a
     * type; its id is the first one bind checks.
     */
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final TextView cancelView;
    @NonNull
    public final LinearLayout durationLayout;
    /**
     * execCycleArrow, execCycleContentView, execCycleItem and execCycleView are one four-field
     * group sharing a prefix; execDate, restTime and workTime repeat that pattern, while
     * periodType has Arrow, ContentView and Item fields but no periodTypeView.
     */
    @NonNull
    public final ImageView execCycleArrow;
    @NonNull
    public final TextView execCycleContentView;
    @NonNull
    public final ConstraintLayout execCycleItem;
    @NonNull
    public final TextView execCycleView;
    @NonNull
    public final ImageView execDateArrow;
    @NonNull
    public final TextView execDateContentView;
    @NonNull
    public final ConstraintLayout execDateItem;
    @NonNull
    public final TextView execDateView;
    /**
     * Typed as LoadingFrame, so the view under R.id.loading must be that class or a subclass for
     * bind's assignment to succeed.
     */
    @NonNull
    public final LoadingFrame loading;
    @NonNull
    public final LinearLayout operateLayout;
    @NonNull
    public final TextView periodNameView;
    @NonNull
    public final ImageView periodTypeArrow;
    @NonNull
    public final TextView periodTypeContentView;
    @NonNull
    public final ConstraintLayout periodTypeItem;
    @NonNull
    public final TextView resetCrossDayTag;
    @NonNull
    public final ImageView restTimeArrow;
    @NonNull
    public final TextView restTimeContentView;
    @NonNull
    public final ConstraintLayout restTimeItem;
    @NonNull
    public final TextView restTimeView;
    @NonNull
    public final TextView saveView;
    /**
     * Required like every other field: a layout without R.id.textView1 makes bind throw even if
     * all other ids are present.
     */
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView totalDurationTitleView;
    @NonNull
    public final TextView totalDurationView;
    @NonNull
    public final TextView workCrossDayTag;
    @NonNull
    public final ImageView workTimeArrow;
    @NonNull
    public final TextView workTimeContentView;
    @NonNull
    public final ConstraintLayout workTimeItem;
    @NonNull
    public final TextView workTimeView;

    /**
     * Takes 32 views in field declaration order. Many arguments share the TextView or
     * ConstraintLayout type, so two swapped arguments still compile and bind wrong views; keep any
     * call site in the order bind uses.
     */
    public PunchPeriodEditBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottomLayout,
            @NonNull TextView cancelView, @NonNull LinearLayout durationLayout, @NonNull ImageView execCycleArrow,
            @NonNull TextView execCycleContentView, @NonNull ConstraintLayout execCycleItem,
            @NonNull TextView execCycleView, @NonNull ImageView execDateArrow, @NonNull TextView execDateContentView,
            @NonNull ConstraintLayout execDateItem, @NonNull TextView execDateView, @NonNull LoadingFrame loading,
            @NonNull LinearLayout operateLayout, @NonNull TextView periodNameView, @NonNull ImageView periodTypeArrow,
            @NonNull TextView periodTypeContentView, @NonNull ConstraintLayout periodTypeItem,
            @NonNull TextView resetCrossDayTag, @NonNull ImageView restTimeArrow,
            @NonNull TextView restTimeContentView, @NonNull ConstraintLayout restTimeItem,
            @NonNull TextView restTimeView, @NonNull TextView saveView, @NonNull TextView textView1,
            @NonNull TextView totalDurationTitleView, @NonNull TextView totalDurationView,
            @NonNull TextView workCrossDayTag, @NonNull ImageView workTimeArrow,
            @NonNull TextView workTimeContentView, @NonNull ConstraintLayout workTimeItem,
            @NonNull TextView workTimeView) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.cancelView = cancelView;
        this.durationLayout = durationLayout;
        this.execCycleArrow = execCycleArrow;
        this.execCycleContentView = execCycleContentView;
        this.execCycleItem = execCycleItem;
        this.execCycleView = execCycleView;
        this.execDateArrow = execDateArrow;
        this.execDateContentView = execDateContentView;
        this.execDateItem = execDateItem;
        this.execDateView = execDateView;
        this.loading = loading;
        this.operateLayout = operateLayout;
        this.periodNameView = periodNameView;
        this.periodTypeArrow = periodTypeArrow;
        this.periodTypeContentView = periodTypeContentView;
        this.periodTypeItem = periodTypeItem;
        this.resetCrossDayTag = resetCrossDayTag;
        this.restTimeArrow = restTimeArrow;
        this.restTimeContentView = restTimeContentView;
        this.restTimeItem = restTimeItem;
        this.restTimeView = restTimeView;
        this.saveView = saveView;
        this.textView1 = textView1;
        this.totalDurationTitleView = totalDurationTitleView;
        this.totalDurationView = totalDurationView;
        this.workCrossDayTag = workCrossDayTag;
        this.workTimeArrow = workTimeArrow;
        this.workTimeContentView = workTimeContentView;
        this.workTimeItem = workTimeItem;
        this.workTimeView = workTimeView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root that bind received, not a parent it may have been added to.
        return rootView;
    }

    @NonNull
    public static PunchPeriodEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is inflated with no layout params from a container and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PunchPeriodEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false here keeps inflate returning the layout's root rather than parent, which bind
        // needs; parent only supplies layout params. With attachToParent true, a null parent makes
        // addView throw.
        View root = inflater.inflate(R.layout.activity_punch_period_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PunchPeriodEditBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives a single exit for every failed lookup; only the return inside it
        // skips the exception code below.
        missingId: {
            id = R.id.bottomLayout;
            // If a view with this id exists but is not a ConstraintLayout, the assignment throws
            // ClassCastException rather than taking the missing-id path.
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.cancelView;
            TextView cancelView = ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.durationLayout;
            LinearLayout durationLayout = ViewBindings.findChildViewById(rootView, id);
            if (durationLayout == null) {
                break missingId;
            }

            id = R.id.execCycleArrow;
            ImageView execCycleArrow = ViewBindings.findChildViewById(rootView, id);
            if (execCycleArrow == null) {
                break missingId;
            }

            id = R.id.execCycleContentView;
            TextView execCycleContentView = ViewBindings.findChildViewById(rootView, id);
            if (execCycleContentView == null) {
                break missingId;
            }

            id = R.id.execCycleItem;
            ConstraintLayout execCycleItem = ViewBindings.findChildViewById(rootView, id);
            if (execCycleItem == null) {
                break missingId;
            }

            id = R.id.execCycleView;
            TextView execCycleView = ViewBindings.findChildViewById(rootView, id);
            if (execCycleView == null) {
                break missingId;
            }

            id = R.id.execDateArrow;
            ImageView execDateArrow = ViewBindings.findChildViewById(rootView, id);
            if (execDateArrow == null) {
                break missingId;
            }

            id = R.id.execDateContentView;
            TextView execDateContentView = ViewBindings.findChildViewById(rootView, id);
            if (execDateContentView == null) {
                break missingId;
            }

            id = R.id.execDateItem;
            ConstraintLayout execDateItem = ViewBindings.findChildViewById(rootView, id);
            if (execDateItem == null) {
                break missingId;
            }

            id = R.id.execDateView;
            TextView execDateView = ViewBindings.findChildViewById(rootView, id);
            if (execDateView == null) {
                break missingId;
            }

            id = R.id.loading;
            // A null here breaks out with id still equal to R.id.loading, so the exception names
            // this view and none of the later lookups run.
            LoadingFrame loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.operateLayout;
            LinearLayout operateLayout = ViewBindings.findChildViewById(rootView, id);
            if (operateLayout == null) {
                break missingId;
            }

            id = R.id.periodNameView;
            TextView periodNameView = ViewBindings.findChildViewById(rootView, id);
            if (periodNameView == null) {
                break missingId;
            }

            id = R.id.periodTypeArrow;
            ImageView periodTypeArrow = ViewBindings.findChildViewById(rootView, id);
            if (periodTypeArrow == null) {
                break missingId;
            }

            id = R.id.periodTypeContentView;
            TextView periodTypeContentView = ViewBindings.findChildViewById(rootView, id);
            if (periodTypeContentView == null) {
                break missingId;
            }

            id = R.id.periodTypeItem;
            ConstraintLayout periodTypeItem = ViewBindings.findChildViewById(rootView, id);
            if (periodTypeItem == null) {
                break missingId;
            }

            id = R.id.resetCrossDayTag;
            TextView resetCrossDayTag = ViewBindings.findChildViewById(rootView, id);
            if (resetCrossDayTag == null) {
                break missingId;
            }

            id = R.id.restTimeArrow;
            ImageView restTimeArrow = ViewBindings.findChildViewById(rootView, id);
            if (restTimeArrow == null) {
                break missingId;
            }

            id = R.id.restTimeContentView;
            TextView restTimeContentView = ViewBindings.findChildViewById(rootView, id);
            if (restTimeContentView == null) {
                break missingId;
            }

            id = R.id.restTimeItem;
            ConstraintLayout restTimeItem = ViewBindings.findChildViewById(rootView, id);
            if (restTimeItem == null) {
                break missingId;
            }

            id = R.id.restTimeView;
            TextView restTimeView = ViewBindings.findChildViewById(rootView, id);
            if (restTimeView == null) {
                break missingId;
            }

            // Lookups run in alphabetical order of id names, not in field groups, so a layout
            // missing several views reports the alphabetically first one; for example, missing
            // both saveView and cancelView reports cancelView.
            id = R.id.saveView;
            TextView saveView = ViewBindings.findChildViewById(rootView, id);
            if (saveView == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.totalDurationTitleView;
            TextView totalDurationTitleView = ViewBindings.findChildViewById(rootView, id);
            if (totalDurationTitleView == null) {
                break missingId;
            }

            id = R.id.totalDurationView;
            TextView totalDurationView = ViewBindings.findChildViewById(rootView, id);
            if (totalDurationView == null) {
                break missingId;
            }

            id = R.id.workCrossDayTag;
            TextView workCrossDayTag = ViewBindings.findChildViewById(rootView, id);
            if (workCrossDayTag == null) {
                break missingId;
            }

            id = R.id.workTimeArrow;
            ImageView workTimeArrow = ViewBindings.findChildViewById(rootView, id);
            if (workTimeArrow == null) {
                break missingId;
            }

            id = R.id.workTimeContentView;
            TextView workTimeContentView = ViewBindings.findChildViewById(rootView, id);
            if (workTimeContentView == null) {
                break missingId;
            }

            id = R.id.workTimeItem;
            ConstraintLayout workTimeItem = ViewBindings.findChildViewById(rootView, id);
            if (workTimeItem == null) {
                break missingId;
            }

            id = R.id.workTimeView;
            // Passing this check means all 31 lookups succeeded; each performs its own search
            // beneath rootView, so one bind walks the tree 31 times.
            TextView workTimeView = ViewBindings.findChildViewById(rootView, id);
            if (workTimeView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the tree's root is not a ConstraintLayout,
            // even when every child view was found.
            return new PunchPeriodEditBinding((ConstraintLayout) rootView, bottomLayout, cancelView,
                    durationLayout, execCycleArrow, execCycleContentView, execCycleItem,
                    execCycleView, execDateArrow, execDateContentView, execDateItem, execDateView,
                    loading, operateLayout, periodNameView, periodTypeArrow, periodTypeContentView,
                    periodTypeItem, resetCrossDayTag, restTimeArrow, restTimeContentView,
                    restTimeItem, restTimeView, saveView, textView1, totalDurationTitleView,
                    totalDurationView, workCrossDayTag, workTimeArrow, workTimeContentView,
                    workTimeItem, workTimeView);
        }
        // getResourceName turns the numeric id into a package:type/entry name, so the message
        // shows something like a readable id name instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
