/*
 * Binds the fragment_export_record layout to fields for its empty view, its loading frame and an
 * included refresh layout, which gets a binding of its own. inflate and bind work as in the other
 * binding classes here: bind resolves three ids in order and throws if one is absent.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.widget.EmptyView;
import com.elsazo.omp.modules.common.widget.LoadingFrame;

public final class ExportRecordBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Holds the binding built from the view with id include_refresh, so that layout's own views are
   * reached through this object.
   */
  @NonNull
  public final IncludeRefreshBinding includeRefresh;

  @NonNull
  public final LoadingFrame loading;

  public ExportRecordBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyView emptyView,
      @NonNull IncludeRefreshBinding includeRefresh, @NonNull LoadingFrame loading) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.includeRefresh = includeRefresh;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExportRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView call below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_export_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExportRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyView;
      EmptyView emptyView = (EmptyView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.include_refresh;
      // Looked up as a plain View because only its id matters here. IncludeRefreshBinding.bind
      // then resolves the views inside it, and any failure at that point comes from that method,
      // not from this block.
      View includeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (includeRefresh == null) {
        break missingId;
      }
      IncludeRefreshBinding binding_includeRefresh = IncludeRefreshBinding.bind(includeRefresh);

      id = R.id.loading;
      LoadingFrame loading = (LoadingFrame) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new ExportRecordBinding((ConstraintLayout) rootView, emptyView, binding_includeRefresh,
          loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
