/*
 * Binds the two text views of R.layout.item_work_history_title under a root ConstraintLayout.
 * inflate creates the layout and calls bind, which finds nameView and then timeView, or throws
 * naming whichever is missing first.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemWorkHistoryTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView timeView;

  public ItemWorkHistoryTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameView,
      @NonNull TextView timeView) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkHistoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkHistoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is always the layout root that bind needs.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_work_history_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so a break leaves it on the missing view. If nameView is absent,
   * timeView is never searched. The root must be a ConstraintLayout for the cast to succeed.
   */
  @NonNull
  public static ItemWorkHistoryTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      return new ItemWorkHistoryTitleBinding((ConstraintLayout) rootView, nameView, timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
