/*
 * Holds typed references to the views of the item_achievement_home layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each required child by id and either builds the holder or stops at the first
 * absent view and reports it by resource name. The start and end halves of the layout are bound as
 * matching sets of circle, completion, target and time-cycle views. All fields are final and set
 * once in the constructor, so a holder never changes after it is built.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.base.widget.CircleProgressView;
import com.elsazo.omp.base.widget.FontTextView;
import com.elsazo.omp.modules.widget.DrawableTextView;

/**
 * Implementing ViewBinding lets code that handles bindings in general reach the outer view through
 * getRoot.
 */
public final class AchievementHomeBinding implements androidx.viewbinding.ViewBinding {

    /**
     * getRoot returns this view, and bind fills it with the very View it was given, cast to
     * ConstraintLayout.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final DrawableTextView actionView;

    @androidx.annotation.NonNull
    public final FrameLayout endCircleLayout;

    @androidx.annotation.NonNull
    public final CircleProgressView endCircleView;

    @androidx.annotation.NonNull
    public final TextView endCompletedView;

    @androidx.annotation.NonNull
    public final View endGuide;

    @androidx.annotation.NonNull
    public final ConstraintLayout endLayout;

    @androidx.annotation.NonNull
    public final FontTextView endRationOfCompletionView;

    @androidx.annotation.NonNull
    public final TextView endTargetView;

    @androidx.annotation.NonNull
    public final TextView endTimeCycleView;

    /**
     * bind fills this and rootView from the same root view, so both fields point at one layout and
     * a change made through either shows in both.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;

    @androidx.annotation.NonNull
    public final View lineView;

    @androidx.annotation.NonNull
    public final FrameLayout startCircleLayout;

    /**
     * bind requires the view under this id to be the app's CircleProgressView type, as it does for
     * endCircleView.
     */
    @androidx.annotation.NonNull
    public final CircleProgressView startCircleView;

    @androidx.annotation.NonNull
    public final TextView startCompletedView;

    @androidx.annotation.NonNull
    public final View startGuide;

    @androidx.annotation.NonNull
    public final ConstraintLayout startLayout;

    @androidx.annotation.NonNull
    public final FontTextView startRationOfCompletionView;

    @androidx.annotation.NonNull
    public final TextView startTargetView;

    @androidx.annotation.NonNull
    public final TextView startTimeCycleView;

    @androidx.annotation.NonNull
    public final TextView titleView;

    /**
     * Stores the views as given and checks nothing. Only bind makes sure each one was found, so a
     * direct caller must itself pass non-null views that belong to this layout.
     */
    public AchievementHomeBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull DrawableTextView actionView,
            @androidx.annotation.NonNull FrameLayout endCircleLayout,
            @androidx.annotation.NonNull CircleProgressView endCircleView,
            @androidx.annotation.NonNull TextView endCompletedView, @androidx.annotation.NonNull View endGuide,
            @androidx.annotation.NonNull ConstraintLayout endLayout,
            @androidx.annotation.NonNull FontTextView endRationOfCompletionView,
            @androidx.annotation.NonNull TextView endTargetView,
            @androidx.annotation.NonNull TextView endTimeCycleView,
            @androidx.annotation.NonNull ConstraintLayout rootLayout, @androidx.annotation.NonNull View lineView,
            @androidx.annotation.NonNull FrameLayout startCircleLayout,
            @androidx.annotation.NonNull CircleProgressView startCircleView,
            @androidx.annotation.NonNull TextView startCompletedView, @androidx.annotation.NonNull View startGuide,
            @androidx.annotation.NonNull ConstraintLayout startLayout,
            @androidx.annotation.NonNull FontTextView startRationOfCompletionView,
            @androidx.annotation.NonNull TextView startTargetView,
            @androidx.annotation.NonNull TextView startTimeCycleView, @androidx.annotation.NonNull TextView titleView) {
        this.rootView = rootView;
        this.actionView = actionView;
        this.endCircleLayout = endCircleLayout;
        this.endCircleView = endCircleView;
        this.endCompletedView = endCompletedView;
        this.endGuide = endGuide;
        this.endLayout = endLayout;
        this.endRationOfCompletionView = endRationOfCompletionView;
        this.endTargetView = endTargetView;
        this.endTimeCycleView = endTimeCycleView;
        this.rootLayout = rootLayout;
        this.lineView = lineView;
        this.startCircleLayout = startCircleLayout;
        this.startCircleView = startCircleView;
        this.startCompletedView = startCompletedView;
        this.startGuide = startGuide;
        this.startLayout = startLayout;
        this.startRationOfCompletionView = startRationOfCompletionView;
        this.startTargetView = startTargetView;
        this.startTimeCycleView = startTimeCycleView;
        this.titleView = titleView;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. The root therefore gets no layout params from
     * a container, and the caller must add it somewhere itself.
     */
    @androidx.annotation.NonNull
    public static AchievementHomeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static AchievementHomeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given. The parent then only supplies the
        // root's layout params, and inflate returns the new root rather than the parent, which
        // bind needs.
        View root = inflater.inflate(R.layout.item_achievement_home, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind performs every lookup for both overloads, so a missing view fails here exactly as
        // it would for a caller binding an existing view.
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static AchievementHomeBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block to the error path after it. Only a
        // complete set of views reaches the return inside the block.
        missingId:
        {
            // Lookups run in this fixed order, so when several views are absent only the first one
            // reached, starting with actionView, is reported.
            id = R.id.actionView;
            // The found view is cast to the declared type. A view of another class under this id
            // therefore fails with ClassCastException, not with the missing-view message.
            DrawableTextView actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }

            id = R.id.endCircleLayout;
            FrameLayout endCircleLayout = ViewBindings.findChildViewById(rootView, id);
            if (endCircleLayout == null) {
                break missingId;
            }

            id = R.id.endCircleView;
            CircleProgressView endCircleView = ViewBindings.findChildViewById(rootView, id);
            if (endCircleView == null) {
                break missingId;
            }

            id = R.id.endCompletedView;
            TextView endCompletedView = ViewBindings.findChildViewById(rootView, id);
            if (endCompletedView == null) {
                break missingId;
            }

            id = R.id.endGuide;
            View endGuide = ViewBindings.findChildViewById(rootView, id);
            if (endGuide == null) {
                break missingId;
            }

            id = R.id.endLayout;
            ConstraintLayout endLayout = ViewBindings.findChildViewById(rootView, id);
            if (endLayout == null) {
                break missingId;
            }

            id = R.id.endRationOfCompletionView;
            FontTextView endRationOfCompletionView = ViewBindings.findChildViewById(rootView, id);
            if (endRationOfCompletionView == null) {
                break missingId;
            }

            id = R.id.endTargetView;
            TextView endTargetView = ViewBindings.findChildViewById(rootView, id);
            if (endTargetView == null) {
                break missingId;
            }

            id = R.id.endTimeCycleView;
            TextView endTimeCycleView = ViewBindings.findChildViewById(rootView, id);
            if (endTimeCycleView == null) {
                break missingId;
            }

            // rootLayout needs no lookup because it is the root itself. If the inflated root is
            // not a ConstraintLayout, this cast throws ClassCastException before the remaining
            // lookups run.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.startCircleLayout;
            FrameLayout startCircleLayout = ViewBindings.findChildViewById(rootView, id);
            if (startCircleLayout == null) {
                break missingId;
            }

            id = R.id.startCircleView;
            CircleProgressView startCircleView = ViewBindings.findChildViewById(rootView, id);
            if (startCircleView == null) {
                break missingId;
            }

            id = R.id.startCompletedView;
            TextView startCompletedView = ViewBindings.findChildViewById(rootView, id);
            if (startCompletedView == null) {
                break missingId;
            }

            id = R.id.startGuide;
            View startGuide = ViewBindings.findChildViewById(rootView, id);
            if (startGuide == null) {
                break missingId;
            }

            id = R.id.startLayout;
            ConstraintLayout startLayout = ViewBindings.findChildViewById(rootView, id);
            if (startLayout == null) {
                break missingId;
            }

            id = R.id.startRationOfCompletionView;
            FontTextView startRationOfCompletionView = ViewBindings.findChildViewById(rootView, id);
            if (startRationOfCompletionView == null) {
                break missingId;
            }

            id = R.id.startTargetView;
            TextView startTargetView = ViewBindings.findChildViewById(rootView, id);
            if (startTargetView == null) {
                break missingId;
            }

            id = R.id.startTimeCycleView;
            TextView startTimeCycleView = ViewBindings.findChildViewById(rootView, id);
            if (startTimeCycleView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // This is reached only when all twenty lookups succeed. The root is cast again for the
            // rootView field, which ends up holding the same object as rootLayout.
            return new AchievementHomeBinding((ConstraintLayout) rootView, actionView, endCircleLayout,
                    endCircleView, endCompletedView, endGuide, endLayout, endRationOfCompletionView,
                    endTargetView, endTimeCycleView, rootLayout, lineView, startCircleLayout, startCircleView,
                    startCompletedView, startGuide, startLayout, startRationOfCompletionView, startTargetView,
                    startTimeCycleView, titleView);
        }
        // id still holds the value assigned just before the break, which is the view that was not
        // found. getResourceName turns it into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException carrying the name, so an error in the
        // layout shows up at binding time rather than later, when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
