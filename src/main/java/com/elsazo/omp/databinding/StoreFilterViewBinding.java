/*
 * Binds the item_store_filter_view layout, giving callers direct access to its two RecyclerViews,
 * the reset and confirm texts, the dismiss view and the layouts around them. Both inflate methods
 * end in bind, which looks up eight child ids in declaration order and throws, naming the first
 * one missing. When all are found, it casts the root to ConstraintLayout and passes everything to
 * the constructor.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class StoreFilterViewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView confirmView;

    @NonNull
    public final View dismissView;

    @NonNull
    public final RecyclerView leftRecyclerView;

    @NonNull
    public final View lineView;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final TextView resetView;

    @NonNull
    public final RecyclerView rightRecyclerView;

    /**
     * Stores the arguments unchecked. The two RecyclerView parameters and the two TextView
     * parameters are easy to swap, and doing so compiles without error.
     */
    public StoreFilterViewBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout bottomLayout,
            @NonNull TextView confirmView, @NonNull View dismissView, @NonNull RecyclerView leftRecyclerView,
            @NonNull View lineView, @NonNull LinearLayout listLayout, @NonNull TextView resetView,
            @NonNull RecyclerView rightRecyclerView) {
        this.root = root;
        this.bottomLayout = bottomLayout;
        this.confirmView = confirmView;
        this.dismissView = dismissView;
        this.leftRecyclerView = leftRecyclerView;
        this.lineView = lineView;
        this.listLayout = listLayout;
        this.resetView = resetView;
        this.rightRecyclerView = rightRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * No parent is given, so the root's layout_ attributes are ignored and the view is not
     * attached.
     */
    @NonNull
    public static StoreFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreFilterViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root rather than parent; passing
        // parent still yields suitable layout params. Manual attachment follows and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_store_filter_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreFilterViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view for the error below.
        int id;
        // Every failed lookup below breaks out with id holding that view's id; since the block
        // ends in a return, only a miss reaches the lines after it.
        missingId:
        {
            // Lookups run over rootView's children in this order, so with several ids missing only
            // the first one reached here appears in the error.
            id = R.id.bottomLayout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.confirmView;
            TextView confirmView = ViewBindings.findChildViewById(rootView, id);
            if (confirmView == null) {
                break missingId;
            }

            id = R.id.dismissView;
            View dismissView = ViewBindings.findChildViewById(rootView, id);
            if (dismissView == null) {
                break missingId;
            }

            id = R.id.leftRecyclerView;
            RecyclerView leftRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (leftRecyclerView == null) {
                break missingId;
            }

            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.listLayout;
            LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
            if (listLayout == null) {
                break missingId;
            }

            id = R.id.resetView;
            TextView resetView = ViewBindings.findChildViewById(rootView, id);
            if (resetView == null) {
                break missingId;
            }

            id = R.id.rightRecyclerView;
            RecyclerView rightRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (rightRecyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after
            // all eight children were found.
            return new StoreFilterViewBinding((ConstraintLayout) rootView, bottomLayout,
                    confirmView, dismissView, leftRecyclerView, lineView, listLayout, resetView,
                    rightRecyclerView);
        }
        // getResourceName gives the id's full resource name, so the message names the missing view
        // readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
