/*
 * Binds the item_home_biz_material layout, whose root is a FrameLayout. The inflate overloads
 * build the view tree and pass its root to bind. bind looks up four child views by id in a fixed
 * order and either returns a holder with final references to them or throws, naming the first view
 * it cannot find. Unlike the ConstraintLayout bindings, it keeps no second field for the root.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.main.fragment.homebiz.widget.VerticalMarqueeLayout;

public final class HomeBizMaterialBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Filled by bind with the same View it received, cast to FrameLayout. getRoot returns it.
     */
    @androidx.annotation.NonNull
    public final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final FrameLayout contentLayout;

    @androidx.annotation.NonNull
    public final TextView emptyView;

    @androidx.annotation.NonNull
    public final LinearLayout layoutView;

    /**
     * bind requires the view under this id to be the app's VerticalMarqueeLayout type. A view of
     * another class fails with ClassCastException when bind assigns it.
     */
    @androidx.annotation.NonNull
    public final VerticalMarqueeLayout marqueeView;

    public HomeBizMaterialBinding(@androidx.annotation.NonNull FrameLayout rootView,
            @androidx.annotation.NonNull FrameLayout contentLayout, @androidx.annotation.NonNull TextView emptyView,
            @androidx.annotation.NonNull LinearLayout layoutView,
            @androidx.annotation.NonNull VerticalMarqueeLayout marqueeView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.emptyView = emptyView;
        this.layoutView = layoutView;
        this.marqueeView = marqueeView;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static HomeBizMaterialBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static HomeBizMaterialBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params. Attaching is done separately so that
        // inflate returns the root itself.
        View root = inflater.inflate(R.layout.item_home_biz_material, parent, false);
        // Callers passing true must also pass a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static HomeBizMaterialBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId:
        {
            // contentLayout is looked up first. When several views are missing, the error names
            // the earliest one in this order.
            id = R.id.contentLayout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.emptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.layoutView;
            LinearLayout layoutView = ViewBindings.findChildViewById(rootView, id);
            if (layoutView == null) {
                break missingId;
            }

            id = R.id.marqueeView;
            VerticalMarqueeLayout marqueeView = ViewBindings.findChildViewById(rootView, id);
            if (marqueeView == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups. A root that is not a FrameLayout
            // therefore throws ClassCastException only once every child has been found.
            return new HomeBizMaterialBinding((FrameLayout) rootView, contentLayout, emptyView, layoutView,
                    marqueeView);
        }
        // getResourceName turns the id of the failed lookup into its package:type/entry form for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
