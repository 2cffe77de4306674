/*
 * Binds the views of the item_check_in_location layout to typed fields so callers reach them
 * without their own lookups. Callers either let inflate build the view tree from that layout or
 * hand an existing root to bind. Both routes end in bind, which resolves seven child ids in a
 * fixed order and throws NullPointerException if any is absent. The root is kept twice, as
 * rootView and as rootLayout, so both fields refer to one ConstraintLayout.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class CheckInLocationItemBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addressView;

  @NonNull
  public final TextView clockView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final ImageView relocationView;

  @NonNull
  public final TextView signInView;

  @NonNull
  public final TextView tmpLocation;

  public CheckInLocationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressView, @NonNull TextView clockView, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView locationIcon, @NonNull LinearLayout locationLayout,
      @NonNull ImageView relocationView, @NonNull TextView signInView, @NonNull TextView tmpLocation) {
    this.rootView = rootView;
    this.addressView = addressView;
    this.clockView = clockView;
    this.rootLayout = rootLayout;
    this.locationIcon = locationIcon;
    this.locationLayout = locationLayout;
    this.relocationView = relocationView;
    this.signInView = signInView;
    this.tmpLocation = tmpLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckInLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckInLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout's own root, and parent
    // only supplies its layout params. Attaching is done by hand below, and when attachToParent is
    // true parent must be non-null or the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.item_check_in_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckInLocationItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its resource id in id before the lookup, so a break leaves id naming the
    // first missing view. For example, if addressView is found but clockView is not, id holds
    // R.id.clockView and the exception message names that resource.
    missingId: {
      id = R.id.addressView;
      TextView addressView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.clockView;
      TextView clockView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clockView == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.locationIcon;
      ImageView locationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.locationLayout;
      LinearLayout locationLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.relocationView;
      ImageView relocationView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (relocationView == null) {
        break missingId;
      }

      id = R.id.signInView;
      TextView signInView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signInView == null) {
        break missingId;
      }

      id = R.id.tmpLocation;
      TextView tmpLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tmpLocation == null) {
        break missingId;
      }

      return new CheckInLocationItemBinding((ConstraintLayout) rootView, addressView, clockView,
          rootLayout, locationIcon, locationLayout, relocationView, signInView, tmpLocation);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which reads better in
    // the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
