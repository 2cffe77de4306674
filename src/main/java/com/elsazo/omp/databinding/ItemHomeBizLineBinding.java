/*
 * Wraps the item_home_biz_line layout, a FrameLayout root with two TextViews, a ConstraintLayout
 * and a HomeBizLineChart beneath it, in a holder of final fields. Inflating goes through bind,
 * which resolves the four ids in order and throws with the name of the first one missing, so a
 * returned holder has every field set.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.main.fragment.homebiz.widget.HomeBizLineChart;

public final class ItemHomeBizLineBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final TextView emptyView;

  /**
   * A child container found by id and distinct from rootView. Because lookups search below the
   * root, this id must belong to a descendant, not to the root element.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout layoutView;

  @androidx.annotation.NonNull
  public final HomeBizLineChart lineChartView;

  @androidx.annotation.NonNull
  public final TextView titleView;

  @androidx.annotation.NonNull
  public final FrameLayout rootView;

  public ItemHomeBizLineBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull TextView emptyView,
      @androidx.annotation.NonNull ConstraintLayout layoutView,
      @androidx.annotation.NonNull HomeBizLineChart lineChartView,
      @androidx.annotation.NonNull TextView titleView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.layoutView = layoutView;
    this.lineChartView = lineChartView;
    this.titleView = titleView;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemHomeBizLineBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation. When attachToParent is true the
   * view is added afterwards, which needs a non-null parent.
   */
  @androidx.annotation.NonNull
  public static ItemHomeBizLineBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_biz_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemHomeBizLineBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // emptyView is checked first, so a layout lacking both emptyView and lineChartView reports
    // emptyView.
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.layoutView;
      ConstraintLayout layoutView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutView == null) {
        break missingId;
      }

      id = R.id.lineChartView;
      HomeBizLineChart lineChartView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lineChartView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemHomeBizLineBinding((FrameLayout) rootView, emptyView, layoutView, lineChartView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
