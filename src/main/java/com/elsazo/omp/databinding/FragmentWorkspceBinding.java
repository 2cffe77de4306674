/*
 * Binds the fragment_workspce layout, a ConstraintLayout root holding a LoadingFrame, a
 * HomeTopBarView and an included section that is wrapped in its own IncludeRefreshBinding. The
 * inflate overloads lead to bind, which looks up the three children in order and throws with the
 * id name of the first one absent.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.widget.LoadingFrame;
import com.elsazo.omp.modules.main.fragment.home.widget.HomeTopBarView;

public final class FragmentWorkspceBinding implements androidx.viewbinding.ViewBinding {
  /**
   * A nested binding rather than a plain view, built from the view found under include_refresh.
   */
  @androidx.annotation.NonNull
  public final IncludeRefreshBinding includeRefresh;

  @androidx.annotation.NonNull
  public final LoadingFrame loading;

  @androidx.annotation.NonNull
  public final HomeTopBarView topBar;

  @androidx.annotation.NonNull
  public final ConstraintLayout rootView;

  public FragmentWorkspceBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull IncludeRefreshBinding includeRefresh,
      @androidx.annotation.NonNull LoadingFrame loading, @androidx.annotation.NonNull HomeTopBarView topBar) {
    this.rootView = rootView;
    this.includeRefresh = includeRefresh;
    this.loading = loading;
    this.topBar = topBar;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentWorkspceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentWorkspceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_workspce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentWorkspceBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include_refresh;
      View includeRefresh = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeRefresh == null) {
        break missingId;
      }
      // The nested bind runs before loading and topBar are checked, so any exception it throws
      // surfaces ahead of a missing-view error for those two.
      IncludeRefreshBinding binding_includeRefresh = IncludeRefreshBinding.bind(includeRefresh);

      id = R.id.loading;
      LoadingFrame loading = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.topBar;
      HomeTopBarView topBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; otherwise the cast fails with ClassCastException.
      return new FragmentWorkspceBinding((ConstraintLayout) rootView, binding_includeRefresh,
          loading, topBar);
    }
    // Reached only through a break, with id still holding the lookup that returned null, for
    // example R.id.loading when the loading frame is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
