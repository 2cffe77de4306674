/*
 * Wraps item_schedule_task, a ConstraintLayout root with an indicator View and four TextViews, in
 * a holder of final fields. The inflate overloads delegate to bind, which resolves each id in
 * order and throws naming the first one missing. For the TextViews the field names differ from the
 * ids, so the tv-prefixed ids are the ones to keep in step with the layout.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsazo.omp.R;

public final class ItemScheduleTaskBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @androidx.annotation.NonNull
  public final View leftIndicator;

  @androidx.annotation.NonNull
  public final TextView statusView;

  @androidx.annotation.NonNull
  public final TextView storeAddressView;

  @androidx.annotation.NonNull
  public final TextView timeView;

  @androidx.annotation.NonNull
  public final TextView titleView;

  @androidx.annotation.NonNull
  public final ConstraintLayout rootView;

  public ItemScheduleTaskBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull View leftIndicator, @androidx.annotation.NonNull TextView statusView,
      @androidx.annotation.NonNull TextView storeAddressView, @androidx.annotation.NonNull TextView timeView,
      @androidx.annotation.NonNull TextView titleView) {
    this.rootView = rootView;
    this.leftIndicator = leftIndicator;
    this.statusView = statusView;
    this.storeAddressView = storeAddressView;
    this.timeView = timeView;
    this.titleView = titleView;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemScheduleTaskBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it. With false,
   * parent only guides layout parameters and may be null.
   */
  @androidx.annotation.NonNull
  public static ItemScheduleTaskBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_schedule_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemScheduleTaskBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.leftIndicator;
      View leftIndicator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftIndicator == null) {
        break missingId;
      }

      // From here the ids carry a tv prefix, unlike the field names. statusView is bound from
      // tvStatus, and an absent view is reported by the id name tvStatus, not by the field name.
      id = R.id.tvStatus;
      TextView statusView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tvStoreAddress;
      TextView storeAddressView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (storeAddressView == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView timeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; otherwise the cast throws ClassCastException.
      return new ItemScheduleTaskBinding((ConstraintLayout) rootView, leftIndicator, statusView,
          storeAddressView, timeView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
