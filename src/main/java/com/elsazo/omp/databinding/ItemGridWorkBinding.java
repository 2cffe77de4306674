/*
 * Gives typed access to the item_grid_work layout: a root LinearLayout with a nested LinearLayout,
 * a plain View and a TextView. The inflate overloads inflate it and pass the root to bind. bind
 * resolves the three children by ID and constructs the binding, or throws an exception naming the
 * first child it could not find.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemGridWorkBinding implements ViewBinding {

  @androidx.annotation.NonNull
  public final LinearLayout rootView;

  /**
   * A separate LinearLayout found by its own ID, distinct from rootView even though both share the
   * type.
   */
  @androidx.annotation.NonNull
  public final LinearLayout cardContentLayout;

  @androidx.annotation.NonNull
  public final View lineView;

  @androidx.annotation.NonNull
  public final TextView titleView;

  public ItemGridWorkBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull LinearLayout cardContentLayout, @androidx.annotation.NonNull View lineView,
      @androidx.annotation.NonNull TextView titleView) {
    this.rootView = rootView;
    this.cardContentLayout = cardContentLayout;
    this.lineView = lineView;
    this.titleView = titleView;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemGridWorkBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemGridWorkBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params fit it. The root is attached below when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_grid_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemGridWorkBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardContentLayout;
      LinearLayout cardContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardContentLayout == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new ItemGridWorkBinding((LinearLayout) rootView, cardContentLayout, lineView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
