/*
 * Binds R.layout.item_statistics_punch, a LinearLayout root with address, status and time text
 * views and a photo image view, exposed as final fields. Both inflate overloads end in bind. bind
 * looks up the four ids in declared order and either builds the binding or throws on the first
 * absent one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemStatisticsPunchBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView addressView;

    @NonNull
    public final ImageView photoView;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final TextView timeView;

    /**
     * Copies references without checks. Only bind guarantees they are non-null, so code that
     * builds an instance directly must supply real views.
     */
    public ItemStatisticsPunchBinding(@NonNull LinearLayout rootView, @NonNull TextView addressView,
                                       @NonNull ImageView photoView, @NonNull TextView statusView,
                                       @NonNull TextView timeView) {
        this.rootView = rootView;
        this.addressView = addressView;
        this.photoView = photoView;
        this.statusView = statusView;
        this.timeView = timeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root's XML layout parameters are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false. Attaching is done by addView afterwards, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_statistics_punch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStatisticsPunchBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block carries id, set just before the failed lookup, to the error path
        // below.
        missingId:
        {
            id = R.id.addressView;
            TextView addressView = ViewBindings.findChildViewById(rootView, id);
            if (addressView == null) {
                break missingId;
            }

            id = R.id.photoView;
            ImageView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.statusView;
            TextView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.timeView;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            // Reached only when all four views were found. The cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new ItemStatisticsPunchBinding((LinearLayout) rootView, addressView, photoView,
                statusView, timeView);
        }
        // Example: with addressView found and photoView missing, id is R.id.photoView, and
        // statusView and timeView are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
