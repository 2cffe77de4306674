/*
 * Gives typed access to the item_two_home layout: it looks up six children by ID and reuses the
 * LinearLayout root as itemLayout. bind throws at the first missing ID, and inflate inflates the
 * layout, optionally attaches it, then calls bind.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemTwoHomeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView endContent;
    @NonNull
    public final LinearLayout endLayout;
    @NonNull
    public final TextView endTitle;
    /**
     * Not looked up by ID: bind stores the root here, so itemLayout and rootView are always the
     * same object.
     */
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final TextView startContent;
    @NonNull
    public final LinearLayout startLayout;
    @NonNull
    public final TextView startTitle;

    public ItemTwoHomeBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull LinearLayout linearLayout2, @NonNull TextView textView2, @NonNull LinearLayout linearLayout3, @NonNull TextView textView3, @NonNull LinearLayout linearLayout4, @NonNull TextView textView4) {
        this.rootView = linearLayout;
        this.endContent = textView;
        this.endLayout = linearLayout2;
        this.endTitle = textView2;
        this.itemLayout = linearLayout3;
        this.startContent = textView3;
        this.startLayout = linearLayout4;
        this.startTitle = textView4;
    }

    /**
     * The IDs searched for are end_content, end_Layout, end_title, start_content, start_Layout and
     * start_title, and the id variable always tracks the one being looked up.
     */
    @NonNull
    public static ItemTwoHomeBinding bind(@NonNull View view) {
        int id = R.id.end_content;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.end_content);
        if (textView != null) {
            id = R.id.end_Layout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.end_Layout);
            if (linearLayout != null) {
                id = R.id.end_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.end_title);
                if (textView2 != null) {
                    // The root is cast partway through the lookups. If end_content is missing, the
                    // missing-view error wins; a root that is not a LinearLayout fails here only
                    // once the first three views are found.
                    LinearLayout linearLayout2 = (LinearLayout) view;
                    id = R.id.start_content;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.start_content);
                    if (textView3 != null) {
                        id = R.id.start_Layout;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.start_Layout);
                        if (linearLayout3 != null) {
                            id = R.id.start_title;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.start_title);
                            if (textView4 != null) {
                                // linearLayout2 is passed twice, as the root and again as
                                // itemLayout.
                                return new ItemTwoHomeBinding(linearLayout2, textView, linearLayout, textView2, linearLayout2, textView3, linearLayout3, textView4);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemTwoHomeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * If z is true, viewGroup must be non-null. bind receives the inflated root, so the lookups
     * stay inside the new tree.
     */
    @NonNull
    public static ItemTwoHomeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_two_home, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
