/*
 * Binds a week header row, a LinearLayout root holding seven TextViews found under R.id.week0
 * through R.id.week6 and exposed as week0View to week6View. bind checks them in ascending order
 * and throws a NullPointerException naming the first absent id, while inflate parses the layout
 * and delegates to bind. The constructor sets the seven fields once, in index order.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemWeekHeaderBinding implements ViewBinding {
    /**
     * Index 0 of the seven header cells. The fields map one to one onto R.id.week0 to R.id.week6
     * with the same index.
     */
    @NonNull
    public final TextView week0View;
    @NonNull
    public final TextView week1View;
    @NonNull
    public final TextView week2View;
    @NonNull
    public final TextView week3View;
    @NonNull
    public final TextView week4View;
    @NonNull
    public final TextView week5View;
    @NonNull
    public final TextView week6View;
    @NonNull
    public final LinearLayout rootView;

    public ItemWeekHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView week0View, @NonNull TextView week1View, @NonNull TextView week2View, @NonNull TextView week3View, @NonNull TextView week4View, @NonNull TextView week5View, @NonNull TextView week6View) {
        this.rootView = rootView;
        this.week0View = week0View;
        this.week1View = week1View;
        this.week2View = week2View;
        this.week3View = week3View;
        this.week4View = week4View;
        this.week5View = week5View;
        this.week6View = week6View;
    }

    @NonNull
    public static ItemWeekHeaderBinding bind(@NonNull View view) {
        // missingId always holds the id about to be searched, so a null result leaves the right id
        // for the throw. For example, with week0 to week2 present and week3 absent, the fourth
        // lookup fails, missingId is R.id.week3, and week4 to week6 are never searched.
        int missingId = R.id.week0;
        TextView week0View = (TextView) ViewBindings.findChildViewById(view, R.id.week0);
        if (week0View != null) {
            missingId = R.id.week1;
            TextView week1View = (TextView) ViewBindings.findChildViewById(view, R.id.week1);
            if (week1View != null) {
                missingId = R.id.week2;
                TextView week2View = (TextView) ViewBindings.findChildViewById(view, R.id.week2);
                if (week2View != null) {
                    missingId = R.id.week3;
                    TextView week3View = (TextView) ViewBindings.findChildViewById(view, R.id.week3);
                    if (week3View != null) {
                        missingId = R.id.week4;
                        TextView week4View = (TextView) ViewBindings.findChildViewById(view, R.id.week4);
                        if (week4View != null) {
                            missingId = R.id.week5;
                            TextView week5View = (TextView) ViewBindings.findChildViewById(view, R.id.week5);
                            if (week5View != null) {
                                missingId = R.id.week6;
                                TextView week6View = (TextView) ViewBindings.findChildViewById(view, R.id.week6);
                                if (week6View != null) {
                                    // Reached only when all seven cells are found, though the root
                                    // cast to LinearLayout can still throw ClassCastException.
                                    return new ItemWeekHeaderBinding((LinearLayout) view, week0View, week1View, week2View, week3View, week4View, week5View, week6View);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is the fixed prefix followed by the full resource name of the first missing
        // week id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ItemWeekHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemWeekHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends layout params without attaching, and the view joins parent through addView
        // only when attachToParent is true, which needs a non-null parent.
        View inflate = inflater.inflate(R.layout.item_week_header, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
