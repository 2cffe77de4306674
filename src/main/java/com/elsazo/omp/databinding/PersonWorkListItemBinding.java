/*
 * Wraps the item_person_work_list layout and exposes name, job and empty-state text views, a
 * divider view and a HorizontalScrollableView. inflate produces the row and passes it to bind.
 * bind resolves five child IDs in order and returns a binding only when all exist; otherwise it
 * throws with the first missing ID. The root ConstraintLayout fills both rootView and layout.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.main.fragment.home.person.HorizontalScrollableView;

public final class PersonWorkListItemBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final TextView emptyView;
    @androidx.annotation.NonNull
    public final TextView jobView;
    /**
     * Same instance as rootView; bind passes the cast root for both parameters.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout layout;
    @androidx.annotation.NonNull
    public final View lineView;
    @androidx.annotation.NonNull
    public final TextView nameView;
    @androidx.annotation.NonNull
    public final HorizontalScrollableView workView;

    /**
     * Arguments map to fields by position. The three TextViews share a type, so a swap would
     * compile and assign the wrong views to emptyView, jobView and nameView.
     */
    public PersonWorkListItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull TextView textView, @androidx.annotation.NonNull TextView textView2, @androidx.annotation.NonNull ConstraintLayout constraintLayout, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull TextView textView3, @androidx.annotation.NonNull HorizontalScrollableView horizontalScrollableView) {
        this.rootView = rootView;
        this.emptyView = textView;
        this.jobView = textView2;
        this.layout = constraintLayout;
        this.lineView = view;
        this.nameView = textView3;
        this.workView = horizontalScrollableView;
    }

    @androidx.annotation.NonNull
    public static PersonWorkListItemBinding bind(@androidx.annotation.NonNull View view) {
        // i records the ID being looked up so the final exception names the first absent view. For
        // example, if only workView is missing, four lookups pass and the message names
        // R.id.workView.
        int i = R.id.emptyView;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.emptyView);
        if (textView != null) {
            i = R.id.jobView;
            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.jobView);
            if (textView2 != null) {
                // The root cast happens partway through, after emptyView and jobView are found. A
                // wrong root type therefore throws ClassCastException here instead of the
                // missing-view exception for the later IDs.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.lineView;
                View lineView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.lineView);
                if (lineView != null) {
                    i = R.id.nameView;
                    TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.nameView);
                    if (textView3 != null) {
                        i = R.id.workView;
                        // The cast requires the view with the workView ID to be a
                        // HorizontalScrollableView or a subclass; otherwise ClassCastException is
                        // thrown rather than the missing-view error.
                        HorizontalScrollableView horizontalScrollableView = (HorizontalScrollableView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.workView);
                        if (horizontalScrollableView != null) {
                            return new PersonWorkListItemBinding(constraintLayout, textView, textView2, constraintLayout, lineView, textView3, horizontalScrollableView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @androidx.annotation.NonNull
    public static PersonWorkListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static PersonWorkListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent shapes only LayoutParams; attaching by hand below needs a non-null parent.
        View inflate = inflater.inflate(R.layout.item_person_work_list, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
