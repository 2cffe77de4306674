/*
 * Binds the item_work_order layout, exposing a divider, a ConstraintLayout, and a left and a right
 * LinearLayout, each paired with a title TextView and a count TextView, under a FrameLayout root.
 * bind looks up all eight views in field order and throws a NullPointerException naming the first
 * id that is missing. The inflate overloads create the tree from the layout and pass its root to
 * bind, which fills the fields.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsazo.omp.R;

public final class ItemWorkOrderBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final View divider;

    @androidx.annotation.NonNull
    public final ConstraintLayout layoutView;

    /**
     * The left-side fields mirror the right-side ones below; every id here matches its field name.
     */
    @androidx.annotation.NonNull
    public final TextView leftCountView;

    @androidx.annotation.NonNull
    public final LinearLayout leftLayout;

    @androidx.annotation.NonNull
    public final TextView leftTitleView;

    @androidx.annotation.NonNull
    public final TextView rightCountView;

    @androidx.annotation.NonNull
    public final LinearLayout rightLayout;

    @androidx.annotation.NonNull
    public final TextView rightTitleView;

    public ItemWorkOrderBinding(@androidx.annotation.NonNull FrameLayout rootView, @androidx.annotation.NonNull View divider,
            @androidx.annotation.NonNull ConstraintLayout layoutView,
            @androidx.annotation.NonNull TextView leftCountView,
            @androidx.annotation.NonNull LinearLayout leftLayout,
            @androidx.annotation.NonNull TextView leftTitleView,
            @androidx.annotation.NonNull TextView rightCountView,
            @androidx.annotation.NonNull LinearLayout rightLayout,
            @androidx.annotation.NonNull TextView rightTitleView) {
        this.rootView = rootView;
        this.divider = divider;
        this.layoutView = layoutView;
        this.leftCountView = leftCountView;
        this.leftLayout = leftLayout;
        this.leftTitleView = leftTitleView;
        this.rightCountView = rightCountView;
        this.rightLayout = rightLayout;
        this.rightTitleView = rightTitleView;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemWorkOrderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // A null parent with false leaves the new root detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemWorkOrderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent and attachToParent false, the inflater can use the parent for the root's
        // layout params while the root stays detached; with true, addView attaches it, so parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.item_work_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemWorkOrderBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so a break leaves it on the first miss; for
        // example, if leftLayout and rightLayout are both absent, the search stops at leftLayout
        // and only that id reaches the message.
        missingId: {
        // The divider is held as a plain View, so no cast to a narrower widget type is needed.
        id = R.id.divider;
        View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            break missingId;
        }

        id = R.id.layoutView;
        ConstraintLayout layoutView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (layoutView == null) {
            break missingId;
        }

        id = R.id.leftCountView;
        TextView leftCountView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (leftCountView == null) {
            break missingId;
        }

        id = R.id.leftLayout;
        LinearLayout leftLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (leftLayout == null) {
            break missingId;
        }

        id = R.id.leftTitleView;
        TextView leftTitleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (leftTitleView == null) {
            break missingId;
        }

        id = R.id.rightCountView;
        TextView rightCountView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (rightCountView == null) {
            break missingId;
        }

        id = R.id.rightLayout;
        LinearLayout rightLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (rightLayout == null) {
            break missingId;
        }

        id = R.id.rightTitleView;
        TextView rightTitleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (rightTitleView == null) {
            break missingId;
        }

        // The root must be a FrameLayout or this cast throws ClassCastException.
        return new ItemWorkOrderBinding((FrameLayout) rootView, divider, layoutView, leftCountView,
                leftLayout, leftTitleView, rightCountView, rightLayout, rightTitleView);
        }
        // Only reached via break; getResourceName converts the failing id into its readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
