/*
 * Binds the item_work_type layout: a ConstraintLayout root with a reset TextView, a title TextView
 * and a WorkTypeView from the project. The inflate methods create the tree and pass its root to
 * bind. bind resolves the three children in order and builds the instance only when all are
 * present, or else throws with the first missing id.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.checkin.checkin.modules.submit.widght.WorkTypeView;

public final class ItemWorkTypeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView resetView;

    @NonNull
    public final TextView titleView;

    /**
     * Typed as the project's WorkTypeView rather than a plain View, so callers can use its own
     * methods directly without casting.
     */
    @NonNull
    public final WorkTypeView workTypeView;

    public ItemWorkTypeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull WorkTypeView workTypeView) {
        this.rootView = constraintLayout;
        this.resetView = textView;
        this.titleView = textView2;
        this.workTypeView = workTypeView;
    }

    @NonNull
    public static ItemWorkTypeBinding bind(@NonNull View view) {
        // id follows each lookup; if resetView and titleView are found but workTypeView is not,
        // the exception names R.id.workTypeView.
        int id = R.id.resetView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.resetView);
        if (textView != null) {
            id = R.id.titleView;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.titleView);
            if (textView2 != null) {
                id = R.id.workTypeView;
                // The cast requires the view with this id to be a WorkTypeView; a view of another
                // class throws ClassCastException instead of the missing-view exception.
                WorkTypeView workTypeView = (WorkTypeView) ViewBindings.findChildViewById(view, R.id.workTypeView);
                if (workTypeView != null) {
                    // The root is cast straight to ConstraintLayout rather than searched for among
                    // the children.
                    return new ItemWorkTypeBinding((ConstraintLayout) view, textView, textView2, workTypeView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemWorkTypeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemWorkTypeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The root is inflated unattached and added to the parent only when attachToParent is
        // true, so both paths reach bind with the same view.
        View inflate = layoutInflater.inflate(R.layout.item_work_type, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
