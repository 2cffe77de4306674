/*
 * Binds the store filter list layout, two RecyclerViews plus its controls and an EmptyView, into
 * final fields. inflate builds R.layout.item_store_filter_list_view and passes the root to bind.
 * bind finds six children by ID and builds the instance, or throws naming the first one it cannot
 * find. getRoot returns the root ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.widget.EmptyView;

public final class ItemStoreFilterListViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView resetView;

  @NonNull
  public final RecyclerView tagRecyclerView;

  /**
   * Holds two RecyclerView parameters side by side, so their order in a call decides which list
   * ends up in recyclerView and which in tagRecyclerView. bind passes them in that order.
   */
  public ItemStoreFilterListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeView, @NonNull TextView countView, @NonNull EmptyView emptyView,
      @NonNull RecyclerView recyclerView, @NonNull TextView resetView,
      @NonNull RecyclerView tagRecyclerView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.countView = countView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.resetView = resetView;
    this.tagRecyclerView = tagRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreFilterListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches by hand after a non-attaching inflate, so root is the layout root and not parent.
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemStoreFilterListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_store_filter_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step records its ID before searching the descendants of rootView, so a null lookup breaks
   * out with id naming that view. The checks run in a fixed order from closeView to
   * tagRecyclerView. The final cast requires the root to be a ConstraintLayout.
   */
  @NonNull
  public static ItemStoreFilterListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.countView;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.resetView;
      TextView resetView = ViewBindings.findChildViewById(rootView, id);
      if (resetView == null) {
        break missingId;
      }

      id = R.id.tagRecyclerView;
      RecyclerView tagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      return new ItemStoreFilterListViewBinding((ConstraintLayout) rootView, closeView, countView,
          emptyView, recyclerView, resetView, tagRecyclerView);
    }
    // Runs only after a break. The stored ID becomes its full resource name in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
