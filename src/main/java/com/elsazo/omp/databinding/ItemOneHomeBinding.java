/*
 * Wraps item_one_home in a holder whose layout field and rootView are the same ConstraintLayout,
 * plus two TextViews and an ImageView found beneath it. bind checks contentView, iconView and
 * titleView in that order and throws naming the first absent id. The inflate overloads only
 * inflate and delegate to bind.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsazo.omp.R;

public final class ItemOneHomeBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final TextView contentView;

  @androidx.annotation.NonNull
  public final ImageView iconView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root rather than from a
   * child lookup.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout layout;

  @androidx.annotation.NonNull
  public final TextView titleView;

  @androidx.annotation.NonNull
  public final ConstraintLayout rootView;

  public ItemOneHomeBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TextView contentView, @androidx.annotation.NonNull ImageView iconView,
      @androidx.annotation.NonNull ConstraintLayout layout, @androidx.annotation.NonNull TextView titleView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.iconView = iconView;
    this.layout = layout;
    this.titleView = titleView;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemOneHomeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemOneHomeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_one_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemOneHomeBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.contentView;
      TextView contentView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // layout gets no id check because it is the root element itself, which findChildViewById
      // never returns, since it searches only the root's children. A root that is not a
      // ConstraintLayout throws ClassCastException here, before titleView is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.titleView;
      TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemOneHomeBinding((ConstraintLayout) rootView, contentView, iconView, layout,
          titleView);
    }
    // For example, a layout missing titleView reports titleView's id name here, after contentView
    // and iconView were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
