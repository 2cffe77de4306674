/*
 * Holds typed references to the layout_refresh layout, whose root is a SmartRefreshLayout
 * containing a RecyclerView and a RefreshRotateHeaderView. inflate creates the layout and passes
 * its root to bind, which finds the two children by id and throws NullPointerException naming the
 * first one it cannot find.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.refresh.RefreshRotateHeaderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshLayoutBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  /**
   * Refers to the same SmartRefreshLayout as rootView; bind passes one object for both, so either
   * field reaches the root.
   */
  @NonNull
  public final SmartRefreshLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshRotateHeaderView refreshHeader;

  /**
   * Parameter order differs from field order: the root comes first and again last as container,
   * with the list and header in between.
   */
  public RefreshLayoutBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RefreshRotateHeaderView refreshHeader,
      @NonNull SmartRefreshLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.refreshHeader = refreshHeader;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the SmartRefreshLayout root that
    // bind casts; attaching, which requires a non-null parent, is done afterwards.
    View root = inflater.inflate(R.layout.layout_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshHeader;
      RefreshRotateHeaderView refreshHeader = (RefreshRotateHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      SmartRefreshLayout container = (SmartRefreshLayout) rootView;

      return new RefreshLayoutBinding(container, recyclerView, refreshHeader, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
