/*
 * Wraps the item_punch_in_record layout in typed, final view fields. inflate creates the layout
 * and hands its root to bind. bind finds addressView, lineView, photoView and timeView by ID and
 * reuses the root itself as rootLayout. It throws a NullPointerException naming the first ID it
 * cannot find.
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

public final class PunchInRecordItemBinding implements ViewBinding {

    /**
     * getRoot returns this view; bind needs the root to be a ConstraintLayout for both of its
     * casts.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView addressView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View lineView;

    @NonNull
    public final ImageView photoView;

    @NonNull
    public final TextView timeView;

    /**
     * When called from bind, rootView and rootLayout receive the same object.
     */
    public PunchInRecordItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressView,
                                     @NonNull ConstraintLayout rootLayout, @NonNull View lineView, @NonNull ImageView photoView, @NonNull TextView timeView) {
        this.rootView = rootView;
        this.addressView = addressView;
        this.rootLayout = rootLayout;
        this.lineView = lineView;
        this.photoView = photoView;
        this.timeView = timeView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PunchInRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PunchInRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Attach stays false so the returned view is the item root, which is what bind must
        // receive.
        View root = inflater.inflate(R.layout.item_punch_in_record, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PunchInRecordItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.addressView;
            TextView addressView = ViewBindings.findChildViewById(rootView, id);
            if (addressView == null) {
                break missingId;
            }

            // Taken from rootView directly, because findChildViewById does not match the root
            // itself. id is not changed, so a later error still names a child.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.photoView;
            ImageView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.timeView;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            return new PunchInRecordItemBinding((ConstraintLayout) rootView, addressView,
                    rootLayout, lineView, photoView, timeView);
        }
        // For example, with no timeView in the layout, id still holds R.id.timeView and the
        // message ends with id/timeView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
