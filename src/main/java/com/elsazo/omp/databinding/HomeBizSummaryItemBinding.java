/*
 * Holds typed references to the views of the item_home_biz_summary layout, whose root is a
 * FrameLayout. The inflate overloads create that layout and pass its root to bind. bind finds each
 * required child in a fixed order and throws a NullPointerException naming the first ID it cannot
 * find; the constructor only stores what bind found.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.base.widget.FontTextView;
import com.elsazo.omp.modules.main.fragment.homebiz.widget.HomeBizSummaryMetricBar;

public final class HomeBizSummaryItemBinding implements ViewBinding {

    /**
     * getRoot returns this view; bind casts the root to FrameLayout, so binding a root of any
     * other type fails with ClassCastException.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView actionView;

    /**
     * A ConstraintLayout child found by ID, distinct from rootView.
     */
    @NonNull
    public final ConstraintLayout layoutView;

    @NonNull
    public final LinearLayout mainAmountBlock;

    @NonNull
    public final FontTextView mainAmountView;

    @NonNull
    public final TextView mainTitleView;

    @NonNull
    public final HomeBizSummaryMetricBar subListView;

    public HomeBizSummaryItemBinding(@NonNull FrameLayout rootView, @NonNull TextView actionView,
                                      @NonNull ConstraintLayout layoutView, @NonNull LinearLayout mainAmountBlock, @NonNull FontTextView mainAmountView,
                                      @NonNull TextView mainTitleView, @NonNull HomeBizSummaryMetricBar subListView) {
        this.rootView = rootView;
        this.actionView = actionView;
        this.layoutView = layoutView;
        this.mainAmountBlock = mainAmountBlock;
        this.mainAmountView = mainAmountView;
        this.mainTitleView = mainTitleView;
        this.subListView = subListView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBizSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBizSummaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Attach is forced to false so that inflate returns the item root rather than the parent;
        // when asked, the item is added by hand below.
        View root = inflater.inflate(R.layout.item_home_biz_summary, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeBizSummaryItemBinding bind(@NonNull View rootView) {
        // Each lookup assigns id first, so after a break id names the missing child.
        int id;
        missingId:
        {
            id = R.id.actionView;
            TextView actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }

            id = R.id.layoutView;
            ConstraintLayout layoutView = ViewBindings.findChildViewById(rootView, id);
            if (layoutView == null) {
                break missingId;
            }

            id = R.id.mainAmountBlock;
            LinearLayout mainAmountBlock = ViewBindings.findChildViewById(rootView, id);
            if (mainAmountBlock == null) {
                break missingId;
            }

            id = R.id.mainAmountView;
            FontTextView mainAmountView = ViewBindings.findChildViewById(rootView, id);
            if (mainAmountView == null) {
                break missingId;
            }

            id = R.id.mainTitleView;
            TextView mainTitleView = ViewBindings.findChildViewById(rootView, id);
            if (mainTitleView == null) {
                break missingId;
            }

            id = R.id.subListView;
            HomeBizSummaryMetricBar subListView = ViewBindings.findChildViewById(rootView, id);
            if (subListView == null) {
                break missingId;
            }

            // Reached only when all six children were found, so no field of the result is null.
            return new HomeBizSummaryItemBinding((FrameLayout) rootView, actionView, layoutView,
                    mainAmountBlock, mainAmountView, mainTitleView, subListView);
        }
        // For example, a layout without mainAmountView ends here with id still set to
        // R.id.mainAmountView, giving a message that ends in id/mainAmountView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
