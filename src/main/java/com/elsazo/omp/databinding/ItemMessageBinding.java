/*
 * Provides typed access to the item_message layout under a root LinearLayout. The fields cover a
 * container ConstraintLayout, content, time and title texts, an icon, a line view and a message
 * dot view. bind resolves these seven children in a fixed order and constructs the binding only if
 * all exist; otherwise it throws, naming the first one missing. inflate builds the tree,
 * optionally attaches it, then binds it.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemMessageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final View lineView;
    /**
     * lineView and messageDotView are held as plain View references. No text or image API is
     * exposed for them here.
     */
    @NonNull
    public final View messageDotView;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView titleView;

    public ItemMessageBinding(@NonNull LinearLayout rootView2, @NonNull ConstraintLayout containerLayout2, @NonNull TextView contentView2, @NonNull ImageView iconView2, @NonNull View lineView2, @NonNull View messageDotView2, @NonNull TextView timeView2, @NonNull TextView titleView2) {
        this.rootView = rootView2;
        this.containerLayout = containerLayout2;
        this.contentView = contentView2;
        this.iconView = iconView2;
        this.lineView = lineView2;
        this.messageDotView = messageDotView2;
        this.timeView = timeView2;
        this.titleView = titleView2;
    }

    @NonNull
    public static ItemMessageBinding bind(@NonNull View rootView2) {
        // id follows the current lookup. If containerLayout through lineView are found but
        // messageDotView is absent, the chain stops at that check with id set to
        // R.id.messageDotView, and the message below names it.
        int id = R.id.containerLayout;
        ConstraintLayout containerLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, R.id.containerLayout);
        if (containerLayout2 != null) {
            id = R.id.contentView;
            TextView contentView2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.contentView);
            if (contentView2 != null) {
                id = R.id.iconView;
                ImageView iconView2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.iconView);
                if (iconView2 != null) {
                    id = R.id.lineView;
                    View lineView2 = ViewBindings.findChildViewById(rootView2, R.id.lineView);
                    if (lineView2 != null) {
                        id = R.id.messageDotView;
                        View messageDotView2 = ViewBindings.findChildViewById(rootView2, R.id.messageDotView);
                        if (messageDotView2 != null) {
                            id = R.id.timeView;
                            TextView timeView2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.timeView);
                            if (timeView2 != null) {
                                id = R.id.titleView;
                                // titleView is the last lookup. The constructor runs only when it
                                // too is non-null, with the root cast to LinearLayout unchecked.
                                TextView titleView2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.titleView);
                                if (titleView2 != null) {
                                    return new ItemMessageBinding((LinearLayout) rootView2, containerLayout2, contentView2, iconView2, lineView2, messageDotView2, timeView2, titleView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName maps the stored id to its resource name, so the exception identifies the
        // missing child by name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached using parent for layout params and added to parent only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
