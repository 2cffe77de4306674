/*
 * Binds the item_export_record layout, whose ConstraintLayout root holds a title, a status, a
 * download text, a divider, and label/value pairs for date range and operate time. inflate
 * produces the tree and passes its root to bind. bind casts the root, looks up eight children by
 * id in a fixed order, and returns a binding, or throws naming the first id it did not find.
 * rootView and rootLayout end up as the same object, so either field reaches the root.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsazo.omp.R;

public final class ExportRecordItemBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the root itself, not to a child; bind assigns it from the same object as rootView.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout rootLayout;

  @androidx.annotation.NonNull
  public final TextView dateRangeLabelView;

  @androidx.annotation.NonNull
  public final TextView dateRangeView;

  @androidx.annotation.NonNull
  public final TextView downloadView;

  @androidx.annotation.NonNull
  public final View lineView;

  @androidx.annotation.NonNull
  public final TextView operateTimeLabelView;

  @androidx.annotation.NonNull
  public final TextView operateTimeView;

  @androidx.annotation.NonNull
  public final TextView statusView;

  @androidx.annotation.NonNull
  public final TextView titleView;

  /**
   * Takes the root twice, as rootView and rootLayout. bind passes the same object for both, while
   * a direct caller could pass different ones.
   */
  public ExportRecordItemBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ConstraintLayout rootLayout,
      @androidx.annotation.NonNull TextView dateRangeLabelView,
      @androidx.annotation.NonNull TextView dateRangeView,
      @androidx.annotation.NonNull TextView downloadView, @androidx.annotation.NonNull View lineView,
      @androidx.annotation.NonNull TextView operateTimeLabelView,
      @androidx.annotation.NonNull TextView operateTimeView, @androidx.annotation.NonNull TextView statusView,
      @androidx.annotation.NonNull TextView titleView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.dateRangeLabelView = dateRangeLabelView;
    this.dateRangeView = dateRangeView;
    this.downloadView = downloadView;
    this.lineView = lineView;
    this.operateTimeLabelView = operateTimeLabelView;
    this.operateTimeView = operateTimeView;
    this.statusView = statusView;
    this.titleView = titleView;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ExportRecordItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ExportRecordItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout's own root because attachToRoot is false. It is added to
    // parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_export_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ExportRecordItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException first. rootLayout needs no id lookup and so can never lead to the
      // missing-view path.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.dateRangeLabelView;
      TextView dateRangeLabelView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateRangeLabelView == null) {
        break missingId;
      }

      id = R.id.dateRangeView;
      TextView dateRangeView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateRangeView == null) {
        break missingId;
      }

      id = R.id.downloadView;
      TextView downloadView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.operateTimeLabelView;
      TextView operateTimeLabelView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (operateTimeLabelView == null) {
        break missingId;
      }

      id = R.id.operateTimeView;
      TextView operateTimeView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (operateTimeView == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Passes the root twice; this cast repeats the one made at the top of the block and cannot
      // fail here.
      return new ExportRecordItemBinding((ConstraintLayout) rootView, rootLayout,
          dateRangeLabelView, dateRangeView, downloadView, lineView, operateTimeLabelView,
          operateTimeView, statusView, titleView);
    }
    // id holds whichever lookup failed. For example, if statusView is absent, the first six
    // lookups succeeded, id is R.id.statusView, and titleView was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
