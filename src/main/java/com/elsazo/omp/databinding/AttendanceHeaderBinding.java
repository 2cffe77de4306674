/*
 * Holds typed references to the views of the item_attendance_header layout: a ConstraintLayout
 * root with a day TextView and a line View. Callers either inflate the layout, which builds the
 * views and passes the root to bind, or call bind on a root that is already inflated. bind looks
 * each child up by id and then either returns a binding over those same view objects or throws,
 * naming the first id it could not find.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsazo.omp.R;

public final class AttendanceHeaderBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  public final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final TextView dayView;

  @androidx.annotation.NonNull
  public final View lineView;

  public AttendanceHeaderBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TextView dayView, @androidx.annotation.NonNull View lineView) {
    this.rootView = rootView;
    this.dayView = dayView;
    this.lineView = lineView;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static AttendanceHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static AttendanceHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, while
    // parent still supplies layout params. Attaching is done separately below, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.item_attendance_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static AttendanceHeaderBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.dayView;
      TextView dayView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dayView == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, and that check
      // comes only after both children were found.
      return new AttendanceHeaderBinding((ConstraintLayout) rootView, dayView, lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
