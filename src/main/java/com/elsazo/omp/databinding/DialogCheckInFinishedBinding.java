/*
 * Holds typed references to the ten id-bearing views of the dialog_check_in_finished layout, plus
 * its root ConstraintLayout. bind looks each id up beneath the root in a fixed order and builds
 * the binding only when every lookup succeeds. Both inflate overloads pass their inflated root to
 * bind, so an inflated tree and a caller-supplied one go through the same checks. The constructor
 * sets every field once, so a binding stays tied to the tree it was built from.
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

public final class DialogCheckInFinishedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView addressView;
    @NonNull
    public final TextView codeView;
    @NonNull
    public final TextView confirmView;
    @NonNull
    public final ImageView iconView;
    /**
     * A nested ConstraintLayout found by its own id, separate from the rootView field.
     */
    @NonNull
    public final ConstraintLayout layoutView;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View lineView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView tipView;
    @NonNull
    public final TextView typeView;
    @NonNull
    public final TextView workView;

    public DialogCheckInFinishedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressView, @NonNull TextView codeView,
                                         @NonNull TextView confirmView, @NonNull ImageView iconView,
                                         @NonNull ConstraintLayout layoutView, @NonNull View lineView, @NonNull TextView timeView,
                                         @NonNull TextView tipView, @NonNull TextView typeView, @NonNull TextView workView) {
        this.rootView = rootView;
        this.addressView = addressView;
        this.codeView = codeView;
        this.confirmView = confirmView;
        this.iconView = iconView;
        this.layoutView = layoutView;
        this.lineView = lineView;
        this.timeView = timeView;
        this.tipView = tipView;
        this.typeView = typeView;
        this.workView = workView;
    }

    @NonNull
    public static DialogCheckInFinishedBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup just tried, so when the nesting falls through, it
        // names the first view that was missing.
        int id;
        id = R.id.addressView;
        // findChildViewById searches beneath rootView and returns null when nothing matches, and
        // each non-null result opens the next lookup.
        TextView addressView = ViewBindings.findChildViewById(rootView, id);
        if (addressView != null) {
            id = R.id.codeView;
            TextView codeView = ViewBindings.findChildViewById(rootView, id);
            if (codeView != null) {
                id = R.id.confirmView;
                TextView confirmView = ViewBindings.findChildViewById(rootView, id);
                if (confirmView != null) {
                    id = R.id.iconView;
                    ImageView iconView = ViewBindings.findChildViewById(rootView, id);
                    if (iconView != null) {
                        id = R.id.layoutView;
                        ConstraintLayout layoutView = ViewBindings.findChildViewById(rootView, id);
                        if (layoutView != null) {
                            id = R.id.lineView;
                            View lineView = ViewBindings.findChildViewById(rootView, id);
                            if (lineView != null) {
                                id = R.id.timeView;
                                TextView timeView = ViewBindings.findChildViewById(rootView, id);
                                if (timeView != null) {
                                    id = R.id.tipView;
                                    TextView tipView = ViewBindings.findChildViewById(rootView, id);
                                    if (tipView != null) {
                                        id = R.id.typeView;
                                        TextView typeView = ViewBindings.findChildViewById(rootView, id);
                                        if (typeView != null) {
                                            id = R.id.workView;
                                            TextView workView = ViewBindings.findChildViewById(rootView, id);
                                            if (workView != null) {
                                                // The root is cast only after all ten children are
                                                // found, and a root that is not a ConstraintLayout
                                                // throws ClassCastException here.
                                                return new DialogCheckInFinishedBinding((ConstraintLayout) rootView, addressView,
                                                        codeView, confirmView, iconView, layoutView, lineView,
                                                        timeView, tipView, typeView, workView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null. For example, if addressView and
        // codeView exist but confirmView does not, id is R.id.confirmView and the message ends
        // with that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogCheckInFinishedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and is not attached to anything.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCheckInFinishedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets parent supply layout params, and the view
        // is then added by hand so bind sees the same tree either way. parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_check_in_finished, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}
