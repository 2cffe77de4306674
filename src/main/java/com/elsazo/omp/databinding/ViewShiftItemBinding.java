/*
 * Binds the view_shift_item layout differently from the other item bindings: its single inflate
 * adds the layout's content straight into a required parent and then binds against that parent. As
 * a result, rootView is the caller's ViewGroup rather than a view created here. bind looks up
 * seven children by ID in a fixed order (arrowView, customLineView, ivDelete, llTitle,
 * timeRangeView, tvDefaultTag and tvShiftName) and builds the binding only if all are present.
 * There is no overload without a parent and no option to skip attaching.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ViewShiftItemBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final ImageView arrowView;
    @NonNull
    public final View customLineView;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final ConstraintLayout llTitle;
    @NonNull
    public final TextView timeRangeView;
    @NonNull
    public final TextView tvDefaultTag;
    @NonNull
    public final TextView tvShiftName;

    public ViewShiftItemBinding(@NonNull View rootView, @NonNull ImageView arrowView, @NonNull View customLineView, @NonNull ImageView ivDelete, @NonNull ConstraintLayout llTitle, @NonNull TextView timeRangeView, @NonNull TextView tvDefaultTag, @NonNull TextView tvShiftName) {
        this.rootView = rootView;
        this.arrowView = arrowView;
        this.customLineView = customLineView;
        this.ivDelete = ivDelete;
        this.llTitle = llTitle;
        this.timeRangeView = timeRangeView;
        this.tvDefaultTag = tvDefaultTag;
        this.tvShiftName = tvShiftName;
    }

    @Override // ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewShiftItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parameter is marked @NonNull, yet null is still checked and reported as a
        // NullPointerException with the message parent.
        if (parent != null) {
            // With a non-null root, this two-argument inflate attaches the parsed content to
            // parent, so the lookups that follow search parent's tree, including any children it
            // already had.
            inflater.inflate(R.layout.view_shift_item, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static ViewShiftItemBinding bind(@NonNull View rootView) {
        int id = R.id.arrowView;
        ImageView arrowView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.arrowView);
        if (arrowView != null) {
            id = R.id.customLineView;
            // No cast here, so customLineView may be any View subclass.
            View customLineView = ViewBindings.findChildViewById(rootView, R.id.customLineView);
            if (customLineView != null) {
                id = R.id.ivDelete;
                ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivDelete);
                if (ivDelete != null) {
                    id = R.id.llTitle;
                    ConstraintLayout llTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.llTitle);
                    if (llTitle != null) {
                        id = R.id.timeRangeView;
                        TextView timeRangeView = (TextView) ViewBindings.findChildViewById(rootView, R.id.timeRangeView);
                        if (timeRangeView != null) {
                            id = R.id.tvDefaultTag;
                            TextView tvDefaultTag = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDefaultTag);
                            if (tvDefaultTag != null) {
                                id = R.id.tvShiftName;
                                TextView tvShiftName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvShiftName);
                                if (tvShiftName != null) {
                                    // rootView is stored uncast, which is why the field and
                                    // getRoot use plain View.
                                    return new ViewShiftItemBinding(rootView, arrowView, customLineView, ivDelete, llTitle, timeRangeView, tvDefaultTag, tvShiftName);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the first of the seven lookups that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
