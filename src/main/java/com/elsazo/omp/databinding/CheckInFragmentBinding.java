/*
 * Binds the fragment_check_in layout, a FrameLayout root holding a LoadingFrame and a
 * RecyclerView, into one object with typed fields. inflate builds the view tree and hands its root
 * to bind. bind resolves the two children by id in order, loadingView first, and returns them with
 * the root. If one is absent it throws a NullPointerException that names the first missing id.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.widget.LoadingFrame;

public final class CheckInFragmentBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  public final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final LoadingFrame loadingView;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  public CheckInFragmentBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull LoadingFrame loadingView,
      @androidx.annotation.NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CheckInFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CheckInFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_check_in, parent, false);
    // Passing true needs a non-null parent, because addView is called on it directly. With false,
    // parent may be null and the root is left detached for the caller to add.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CheckInFragmentBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.loadingView;
      // The cast assumes the layout declares this id as a LoadingFrame. Any other view type makes
      // bind fail with ClassCastException rather than the missing-view exception.
      LoadingFrame loadingView = (LoadingFrame) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CheckInFragmentBinding((FrameLayout) rootView, loadingView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
