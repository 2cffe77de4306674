/*
 * Gives typed access to the item_punch_list_empty layout: a root ConstraintLayout with an
 * ImageView and a TextView. The inflate overloads feed the inflated root to bind, which resolves
 * both children by ID and either builds the binding or throws an exception naming the missing
 * child.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemPunchListEmptyBinding implements ViewBinding {

  @androidx.annotation.NonNull
  public final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView emptyImageView;

  @androidx.annotation.NonNull
  public final TextView emptyTextView;

  public ItemPunchListEmptyBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView emptyImageView,
      @androidx.annotation.NonNull TextView emptyTextView) {
    this.rootView = rootView;
    this.emptyImageView = emptyImageView;
    this.emptyTextView = emptyTextView;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemPunchListEmptyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemPunchListEmptyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the value given to bind is the layout root and never parent. A true
    // attachToParent then adds it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_punch_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemPunchListEmptyBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id tracks the ID being looked up, so breaking out reports emptyImageView if it is absent and
    // emptyTextView otherwise.
    missingId: {
      id = R.id.emptyImageView;
      ImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemPunchListEmptyBinding((ConstraintLayout) rootView, emptyImageView,
          emptyTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
