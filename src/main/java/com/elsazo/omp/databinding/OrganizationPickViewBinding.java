/*
 * Binds a picker panel layout: a FrameLayout root with cancel and confirm text views, a
 * LinearLayout container and a WheelView. inflate builds the tree and bind resolves the children
 * by ID. bind exposes the root a second time as the field root. Callers drive the wheel and the
 * two controls through the final fields after binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.elsazo.omp.R;

public final class OrganizationPickViewBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView confirmBtn;

    /**
     * Refers to the same object as rootView; it is set from a cast of the root, not from a lookup.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout timepicker;

    @NonNull
    public final WheelView wheelView;

    /**
     * The references are stored unchecked, so passing rootView and root as different objects is
     * possible only when this is called directly rather than through bind.
     */
    public OrganizationPickViewBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelBtn, @NonNull TextView confirmBtn, @NonNull FrameLayout root, @NonNull LinearLayout timepicker, @NonNull WheelView wheelView) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
        this.root = root;
        this.timepicker = timepicker;
        this.wheelView = wheelView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrganizationPickViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Yields a tree with no parent and no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrganizationPickViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false, so any parent only shapes layout parameters. The addView below
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.organization_pick_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrganizationPickViewBinding bind(@NonNull View rootView) {
        // Breaks out to the throw below when a required child view is missing.
        int id;
        missingId: {
            id = R.id.cancelBtn;
            TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.confirmBtn;
            TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            // The root needs no ID and can't trigger the missing-view path. If it is not a
            // FrameLayout, ClassCastException is thrown here, before timepicker and wheelView are
            // searched.
            FrameLayout root = (FrameLayout) rootView;

            id = R.id.timepicker;
            LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
            if (timepicker == null) {
                break missingId;
            }

            // The WheelView type comes from an external library; a view under this ID of another
            // class fails the assignment with ClassCastException.
            id = R.id.wheelView;
            WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
            if (wheelView == null) {
                break missingId;
            }

            // rootView and root are passed as the same object, so both fields point to one
            // FrameLayout.
            return new OrganizationPickViewBinding((FrameLayout) rootView, cancelBtn, confirmBtn,
                    root, timepicker, wheelView);
        }
        // id holds whichever lookup returned null, so its full resource name appears in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
