/*
 * Holds typed references to the item_setting layout: an arrow image, a content text, an extra text
 * and a divider under a ConstraintLayout root. inflate builds the layout and passes its root to
 * bind, and bind can also wrap a view inflated elsewhere. bind looks up the four children by id
 * and builds the holder only if all exist; otherwise it throws NullPointerException carrying the
 * resource name of the first missing id.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class SettingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView extraView;

  /**
   * Same ConstraintLayout as root: bind casts the root view once for container and again for root,
   * so both fields hold one object.
   */
  @NonNull
  public final ConstraintLayout container;

  public SettingItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView arrowView,
      @NonNull TextView contentView, @NonNull View dividerView, @NonNull TextView extraView,
      @NonNull ConstraintLayout container) {
    this.root = root;
    this.arrowView = arrowView;
    this.contentView = contentView;
    this.dividerView = dividerView;
    this.extraView = extraView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the item root, not parent; a true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrowView;
      ImageView arrowView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.contentView;
      TextView contentView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // No cast here, so dividerView accepts any View subclass the layout puts under that id.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.extraView;
      TextView extraView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      return new SettingItemBinding((ConstraintLayout) rootView, arrowView, contentView,
          dividerView, extraView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
