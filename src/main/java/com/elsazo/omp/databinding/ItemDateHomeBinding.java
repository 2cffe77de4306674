/*
 * Binds item_date_home, a RelativeLayout row with a date text and an icon. inflate builds the row
 * and passes its root to bind. bind requires both the date and date_icon children and throws a
 * NullPointerException naming the first one missing.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemDateHomeBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView date;

    @NonNull
    public final ImageView dateIcon;

    public ItemDateHomeBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView date,
            @NonNull ImageView dateIcon) {
        this.rootLayout = rootLayout;
        this.date = date;
        this.dateIcon = dateIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemDateHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDateHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so inflate hands back the row root, not the parent. A true
        // attachToParent with a null parent fails on the next lines.
        View root = inflater.inflate(R.layout.item_date_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDateHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Looked up first, so if both children are absent the error names date.
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            // The snake-case ID date_icon fills the dateIcon field.
            id = R.id.date_icon;
            ImageView dateIcon = ViewBindings.findChildViewById(rootView, id);
            if (dateIcon == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or the cast throws ClassCastException.
            return new ItemDateHomeBinding((RelativeLayout) rootView, date, dateIcon);
        }
        // Only reached by a break, with id left at the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
