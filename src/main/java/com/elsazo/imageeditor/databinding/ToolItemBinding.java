/*
 * Binds a tool entry layout, a LinearLayout root with an icon and a text label, to typed fields.
 * inflate builds the view, optionally adds it to a parent, and passes it to bind. bind finds the
 * icon, then the label, and throws naming the first one that is absent.
 */
package com.elsazo.imageeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.imageeditor.ResourceIds;

public final class ToolItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView icon;
    /**
     * Refers to the same LinearLayout as root.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView label;

    public ToolItemBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView icon,
            @NonNull LinearLayout container,
            @NonNull TextView label) {
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ToolItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds.LayoutRes.toolItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolItemBinding bind(@NonNull View rootView) {
        int id = ResourceIds.IdRes.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            // The root is cast only after the icon is found, so a missing icon is reported by id
            // before any type mismatch on the root can surface.
            LinearLayout container = (LinearLayout) rootView;
            id = ResourceIds.IdRes.toolLabel;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                // container is passed twice, filling both the root and the container fields.
                return new ToolItemBinding(container, icon, container, label);
            }
        }
        // Example: with the icon present and the label missing, id is left at the label id, so the
        // message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
