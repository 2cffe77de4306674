/*
 * Wraps the item_staff_home layout, whose root LinearLayout is the only bound view. bind looks up
 * no children, so it only checks for null and casts the root.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.elsazo.omp.R;

public final class ItemStaffHomeBinding implements ViewBinding {

  @androidx.annotation.NonNull
  public final LinearLayout rootView;

  /**
   * When built by bind, this is the same object as rootView, since bind passes the one root for
   * both.
   */
  @androidx.annotation.NonNull
  public final LinearLayout layout;

  public ItemStaffHomeBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemStaffHomeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemStaffHomeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_staff_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemStaffHomeBinding bind(@androidx.annotation.NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    LinearLayout layout = (LinearLayout) rootView;
    return new ItemStaffHomeBinding((LinearLayout) rootView, layout);
  }
}
