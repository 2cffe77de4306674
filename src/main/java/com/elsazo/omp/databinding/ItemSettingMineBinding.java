/*
 * Binds item_setting_mine, a ConstraintLayout settings row with an icon, main and secondary texts,
 * and a divider line. bind resolves the four children in order and throws naming the first missing
 * id. The root is reused as the layout field. inflate builds the row and forwards it to bind.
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

public final class ItemSettingMineBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final View lineView;
    @NonNull
    public final TextView subContentView;

    public ItemSettingMineBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout2, @NonNull View view, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.contentView = textView;
        this.iconView = imageView;
        this.layout = constraintLayout2;
        this.lineView = view;
        this.subContentView = textView2;
    }

    @NonNull
    public static ItemSettingMineBinding bind(@NonNull View view) {
        // Lookup order is contentView, iconView, lineView, subContentView. If only subContentView
        // is missing, i equals R.id.subContentView when the throw is reached.
        int i = R.id.contentView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.contentView);
        if (textView != null) {
            i = R.id.iconView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iconView);
            if (imageView != null) {
                // The root is cast instead of searched by id, and the same object later fills both
                // rootView and layout.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                i = R.id.lineView;
                // lineView stays a plain View, so any view type with this id is accepted.
                View lineView = ViewBindings.findChildViewById(view, R.id.lineView);
                if (lineView != null) {
                    i = R.id.subContentView;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.subContentView);
                    if (textView2 != null) {
                        // constraintLayout is passed twice, in the rootView and layout positions
                        // of the constructor.
                        return new ItemSettingMineBinding(constraintLayout, textView, imageView, constraintLayout, lineView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemSettingMineBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemSettingMineBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z true needs a non-null viewGroup; the parent passed here with attachToRoot false only
        // supplies layout params.
        View inflate = layoutInflater.inflate(R.layout.item_setting_mine, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
