/*
 * Holds the two TextViews, dateTv and weekTv, of the item_schedule_date_header layout beneath a
 * LinearLayout root. Both inflate methods end in bind, which looks up dateTv and then weekTv and
 * throws, naming the first one it cannot find.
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

public final class ScheduleDateHeaderBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView dateTv;

    @NonNull
    public final TextView weekTv;

    public ScheduleDateHeaderBinding(@NonNull LinearLayout root, @NonNull TextView dateTv,
            @NonNull TextView weekTv) {
        this.root = root;
        this.dateTv = dateTv;
        this.weekTv = weekTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the root's layout_ attributes are ignored and the view stays detached.
     */
    @NonNull
    public static ScheduleDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScheduleDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root, not parent, comes back for bind; a true
        // attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_schedule_date_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScheduleDateHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view for the error below.
        int id;
        missingId:
        {
            // If both ids are absent, dateTv is reported, because it is checked first and the
            // break skips the weekTv lookup.
            id = R.id.dateTv;
            TextView dateTv = ViewBindings.findChildViewById(rootView, id);
            if (dateTv == null) {
                break missingId;
            }

            id = R.id.weekTv;
            TextView weekTv = ViewBindings.findChildViewById(rootView, id);
            if (weekTv == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws ClassCastException.
            return new ScheduleDateHeaderBinding((LinearLayout) rootView, dateTv, weekTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
