/*
 * Binds single_pick_view under a FrameLayout root: a title, cancel and confirm texts, a
 * LinearLayout named timepicker, and a WheelView. bind resolves the children by id in order and
 * throws with the first missing one's resource name. inflate is the entry point that creates the
 * tree before binding it. The root is held both as root and as container.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.elsazo.omp.R;

public final class SinglePickViewBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Named root rather than rootView; the constructor parameter rootView feeds it, and getRoot
     * returns it.
     */
    @androidx.annotation.NonNull
    public final FrameLayout root;

    @androidx.annotation.NonNull
    public final TextView cancelBtn;

    @androidx.annotation.NonNull
    public final TextView confirmBtn;

    /**
     * Same object as root, set in bind by casting the root view instead of by an id lookup.
     */
    @androidx.annotation.NonNull
    public final FrameLayout container;

    @androidx.annotation.NonNull
    public final LinearLayout timepicker;

    @androidx.annotation.NonNull
    public final TextView titleView;

    @androidx.annotation.NonNull
    public final WheelView wheelView;

    /**
     * Assigns each view as given with no checks; bind has already ensured that none is missing.
     */
    public SinglePickViewBinding(@androidx.annotation.NonNull FrameLayout rootView,
            @androidx.annotation.NonNull TextView cancelBtn, @androidx.annotation.NonNull TextView confirmBtn,
            @androidx.annotation.NonNull FrameLayout container, @androidx.annotation.NonNull LinearLayout timepicker,
            @androidx.annotation.NonNull TextView titleView, @androidx.annotation.NonNull WheelView wheelView) {
        this.root = rootView;
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
        this.container = container;
        this.timepicker = timepicker;
        this.titleView = titleView;
        this.wheelView = wheelView;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static SinglePickViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SinglePickViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params derived from
        // parent; attaching is a separate step below.
        View root = inflater.inflate(R.layout.single_pick_view, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SinglePickViewBinding bind(@androidx.annotation.NonNull View rootView) {
        // A missing child leaves the block with its id set for the error below.
        int id;
        missingId: {
            id = R.id.cancelBtn;
            // Returns null when no view below the root has this id, and that null drives the
            // break. A view of another class throws ClassCastException on assignment instead.
            TextView cancelBtn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.confirmBtn;
            TextView confirmBtn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            // This cast runs between lookups, so a root that is not a FrameLayout fails here after
            // both buttons were found but before timepicker is checked.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.timepicker;
            LinearLayout timepicker = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (timepicker == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.wheelView;
            WheelView wheelView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (wheelView == null) {
                break missingId;
            }

            // The second cast of the same root, for the root field, cannot fail once the cast for
            // container succeeded.
            return new SinglePickViewBinding((FrameLayout) rootView, cancelBtn, confirmBtn, container,
                    timepicker, titleView, wheelView);
        }
        // Example: if only wheelView is absent, the four earlier lookups pass, id ends as
        // R.id.wheelView, and its resource name is placed in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
