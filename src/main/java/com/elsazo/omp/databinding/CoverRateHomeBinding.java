/*
 * Holds typed references to the views of the item_cover_rate_home layout, so callers can reach
 * each child without repeated lookups. Both inflate methods end in bind, and a view inflated
 * elsewhere can also be passed to bind directly. bind looks up each child by id in a fixed order
 * and stops at the first one it cannot find. It builds an instance through the constructor only
 * when every id is present. The fields are final and set once, so an instance stays tied to the
 * view tree it was bound to, and a fresh view needs a new instance.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.base.widget.FontTextView;
import com.elsazo.omp.modules.common.refresh.RotatingImageView;

public final class CoverRateHomeBinding implements ViewBinding {

    /**
     * The view returned by getRoot; when built by bind it is the same ConstraintLayout object as
     * rootLayout.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout calendarLayout;

    @NonNull
    public final TextView calendarView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FontTextView contentView;

    @NonNull
    public final FontTextView endContent;

    @NonNull
    public final LinearLayout endLayout;

    @NonNull
    public final TextView endSubContent;

    @NonNull
    public final TextView endTitle;

    /**
     * Not looked up by id: bind fills it from the root view itself, so it aliases root rather than
     * pointing at a child.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View lineView;

    @NonNull
    public final RotatingImageView loadingView;

    @NonNull
    public final FontTextView middleContent;

    @NonNull
    public final LinearLayout middleLayout;

    @NonNull
    public final View middleLine;

    @NonNull
    public final TextView middleSubContent;

    @NonNull
    public final TextView middleTitle;

    @NonNull
    public final FontTextView startContent;

    @NonNull
    public final LinearLayout startLayout;

    @NonNull
    public final View startLine;

    @NonNull
    public final TextView startSubContent;

    @NonNull
    public final TextView startTitle;

    @NonNull
    public final TextView subContentView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout topLayout;

    /**
     * Stores the arguments as given, with no null checks or lookups. Many parameters share a type,
     * so passing them in the wrong order still compiles and silently swaps fields; bind is the
     * path that guarantees each argument was found under the same root.
     */
    public CoverRateHomeBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout calendarLayout,
            @NonNull TextView calendarView, @NonNull ConstraintLayout contentLayout,
            @NonNull FontTextView contentView, @NonNull FontTextView endContent,
            @NonNull LinearLayout endLayout, @NonNull TextView endSubContent, @NonNull TextView endTitle,
            @NonNull ConstraintLayout rootLayout, @NonNull View lineView, @NonNull RotatingImageView loadingView,
            @NonNull FontTextView middleContent, @NonNull LinearLayout middleLayout, @NonNull View middleLine,
            @NonNull TextView middleSubContent, @NonNull TextView middleTitle, @NonNull FontTextView startContent,
            @NonNull LinearLayout startLayout, @NonNull View startLine, @NonNull TextView startSubContent,
            @NonNull TextView startTitle, @NonNull TextView subContentView, @NonNull TextView title,
            @NonNull TextView titleView, @NonNull LinearLayout topLayout) {
        this.root = root;
        this.calendarLayout = calendarLayout;
        this.calendarView = calendarView;
        this.contentLayout = contentLayout;
        this.contentView = contentView;
        this.endContent = endContent;
        this.endLayout = endLayout;
        this.endSubContent = endSubContent;
        this.endTitle = endTitle;
        this.rootLayout = rootLayout;
        this.lineView = lineView;
        this.loadingView = loadingView;
        this.middleContent = middleContent;
        this.middleLayout = middleLayout;
        this.middleLine = middleLine;
        this.middleSubContent = middleSubContent;
        this.middleTitle = middleTitle;
        this.startContent = startContent;
        this.startLayout = startLayout;
        this.startLine = startLine;
        this.startSubContent = startSubContent;
        this.startTitle = startTitle;
        this.subContentView = subContentView;
        this.title = title;
        this.titleView = titleView;
        this.topLayout = topLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so LayoutInflater ignores the layout_ attributes on the root
     * element and the returned root is attached nowhere.
     */
    @NonNull
    public static CoverRateHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoverRateHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true, because inflate would
        // otherwise return parent instead of the new root, and bind must receive the layout's own
        // root. Passing parent still lets the inflater build layout params suited to it.
        View root = inflater.inflate(R.layout.item_cover_rate_home, parent, false);
        // Attachment is done by hand after inflating; with attachToParent true, parent must be
        // non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches the children of rootView, not rootView itself, and returns null on a
     * miss, which the checks below turn into a break out of the labeled block.
     */
    @NonNull
    public static CoverRateHomeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view for the error below.
        int id;
        // The block's last statement returns, so it can never end normally; the lines after it run
        // only when some check breaks out on a missing view.
        missingId:
        {
            // id is assigned before each lookup so that, when a check breaks out, it still holds
            // the id that failed. Lookups run in this order, so if calendarLayout and topLayout
            // were both absent, only calendarLayout would be reported.
            id = R.id.calendarLayout;
            LinearLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
            if (calendarLayout == null) {
                break missingId;
            }

            id = R.id.calendarView;
            TextView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.contentView;
            FontTextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.endContent;
            FontTextView endContent = ViewBindings.findChildViewById(rootView, id);
            if (endContent == null) {
                break missingId;
            }

            id = R.id.endLayout;
            LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id);
            if (endLayout == null) {
                break missingId;
            }

            id = R.id.endSubContent;
            TextView endSubContent = ViewBindings.findChildViewById(rootView, id);
            if (endSubContent == null) {
                break missingId;
            }

            id = R.id.endTitle;
            TextView endTitle = ViewBindings.findChildViewById(rootView, id);
            if (endTitle == null) {
                break missingId;
            }

            // The root is taken by cast, not by id lookup; a root of another class throws
            // ClassCastException here, after the first eight ids have already been found.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.loadingView;
            RotatingImageView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.middleContent;
            FontTextView middleContent = ViewBindings.findChildViewById(rootView, id);
            if (middleContent == null) {
                break missingId;
            }

            id = R.id.middleLayout;
            LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
            if (middleLayout == null) {
                break missingId;
            }

            id = R.id.middleLine;
            View middleLine = ViewBindings.findChildViewById(rootView, id);
            if (middleLine == null) {
                break missingId;
            }

            id = R.id.middleSubContent;
            TextView middleSubContent = ViewBindings.findChildViewById(rootView, id);
            if (middleSubContent == null) {
                break missingId;
            }

            id = R.id.middleTitle;
            TextView middleTitle = ViewBindings.findChildViewById(rootView, id);
            if (middleTitle == null) {
                break missingId;
            }

            id = R.id.startContent;
            FontTextView startContent = ViewBindings.findChildViewById(rootView, id);
            if (startContent == null) {
                break missingId;
            }

            id = R.id.startLayout;
            LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id);
            if (startLayout == null) {
                break missingId;
            }

            id = R.id.startLine;
            View startLine = ViewBindings.findChildViewById(rootView, id);
            if (startLine == null) {
                break missingId;
            }

            id = R.id.startSubContent;
            TextView startSubContent = ViewBindings.findChildViewById(rootView, id);
            if (startSubContent == null) {
                break missingId;
            }

            id = R.id.startTitle;
            TextView startTitle = ViewBindings.findChildViewById(rootView, id);
            if (startTitle == null) {
                break missingId;
            }

            id = R.id.subContentView;
            TextView subContentView = ViewBindings.findChildViewById(rootView, id);
            if (subContentView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.topLayout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            // rootLayout is passed twice, as root and as rootLayout, so both fields end up
            // referring to the same view.
            return new CoverRateHomeBinding(rootLayout, calendarLayout,
                    calendarView, contentLayout, contentView, endContent, endLayout, endSubContent,
                    endTitle, rootLayout, lineView, loadingView, middleContent, middleLayout, middleLine,
                    middleSubContent, middleTitle, startContent, startLayout, startLine,
                    startSubContent, startTitle, subContentView, title, titleView, topLayout);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message shows which layout id was not found.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers need no catch block, and a layout lacking a required
        // id fails here at bind time instead of later at first use of the field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
