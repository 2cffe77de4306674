/*
 * Binds the item_salary_manage layout, whose root is a ConstraintLayout holding an avatar, two
 * text views and an EditText, to typed fields. Both inflate paths inflate the layout and pass its
 * root to bind. bind finds the four children by id in order, casts the root, and throws a
 * NullPointerException naming the first absent id instead of returning a partial binding.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.base.widget.CircleImageView;

public final class ItemSalaryManageBinding implements ViewBinding {
    /**
     * getRoot returns this field. bind puts the same cast rootView into rootLayout, so both fields
     * name one object.
     */
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final TextView employeeInfoView;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final EditText inputView;
    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemSalaryManageBinding(@NonNull ConstraintLayout rootContainer, @NonNull CircleImageView avatarImage, @NonNull TextView employeeInfoView, @NonNull TextView hintView, @NonNull EditText inputView, @NonNull ConstraintLayout rootLayout) {
        this.rootContainer = rootContainer;
        this.avatarImage = avatarImage;
        this.employeeInfoView = employeeInfoView;
        this.hintView = hintView;
        this.inputView = inputView;
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootContainer;
    }

    @NonNull
    public static ItemSalaryManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params during inflation. It is attached by addView only when
     * attachToParent is true, and in that case it must be non-null.
     */
    @NonNull
    public static ItemSalaryManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_salary_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSalaryManageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The layout ids differ from the field names: avatarIv, employeeInfoTv and hintTv fill
            // avatarImage, employeeInfoView and hintView.
            id = R.id.avatarIv;
            CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.employeeInfoTv;
            TextView employeeInfoView = ViewBindings.findChildViewById(rootView, id);
            if (employeeInfoView == null) {
                break missingId;
            }

            id = R.id.hintTv;
            TextView hintView = ViewBindings.findChildViewById(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            id = R.id.inputView;
            EditText inputView = ViewBindings.findChildViewById(rootView, id);
            if (inputView == null) {
                break missingId;
            }

            // This cast comes after all four lookups, so an absent child is reported before a root
            // of the wrong type.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            return new ItemSalaryManageBinding((ConstraintLayout) rootView, avatarImage,
                    employeeInfoView, hintView, inputView, rootLayout);
        }
        // The message uses the full resource name, for example "com.elsazo.omp:id/hintTv" when
        // hintTv is the first absent id in the order avatarIv, employeeInfoTv, hintTv, inputView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
