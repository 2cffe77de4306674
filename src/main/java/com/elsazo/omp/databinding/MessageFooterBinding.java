/*
 * Wraps the item_message_footer layout, whose only bound child is the tail TextView under a
 * FrameLayout root. Both inflate methods end in bind, which throws if tail is missing.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class MessageFooterBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView tail;

    public MessageFooterBinding(@NonNull FrameLayout root, @NonNull TextView tail) {
        this.root = root;
        this.tail = tail;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MessageFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the result is the layout root that bind expects; attaching
        // happens next by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_message_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageFooterBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view for the error below.
        int id;
        missingId:
        {
            // id is set before the lookup so the error below can name it; the lookup searches
            // rootView's children only.
            id = R.id.tail;
            TextView tail = ViewBindings.findChildViewById(rootView, id);
            if (tail == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a FrameLayout.
            return new MessageFooterBinding((FrameLayout) rootView, tail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
