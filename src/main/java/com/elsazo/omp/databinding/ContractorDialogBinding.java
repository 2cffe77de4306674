/*
 * Gives typed access to the dialog_contractor layout's close image, empty view, loading frame,
 * RecyclerView and title text. inflate builds the tree from that layout and passes its root to
 * bind, and bind can also wrap a tree that already exists. bind checks five child ids in a fixed
 * order and throws NullPointerException naming the first that is absent, so a returned binding
 * always holds non-null views.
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
import com.elsazo.omp.modules.common.widget.LoadingFrame;

public final class ContractorDialogBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeView;

  /**
   * Set from the root view itself rather than from a child id, so it and rootView are one object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LoadingFrame loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTagView;

  public ContractorDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeView,
      @NonNull ConstraintLayout rootLayout, @NonNull EmptyView emptyView,
      @NonNull LoadingFrame loading, @NonNull RecyclerView recyclerView, @NonNull TextView titleTagView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.rootLayout = rootLayout;
    this.emptyView = emptyView;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.titleTagView = titleTagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The tree is attached below only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_contractor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractorDialogBinding bind(@NonNull View rootView) {
    int id;
    // This labeled block lets a missing view break out with id still set to its resource. For
    // example, when emptyView is found but loading is not, id is R.id.loading and the message
    // reports that name.
    missingId: {
      id = R.id.closeView;
      ImageView closeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a layout whose root is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.emptyView;
      EmptyView emptyView = (EmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingFrame loading = (LoadingFrame) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleTagView;
      TextView titleTagView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTagView == null) {
        break missingId;
      }

      return new ContractorDialogBinding((ConstraintLayout) rootView, closeView, rootLayout,
          emptyView, loading, recyclerView, titleTagView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
