/*
 * Gives typed access to the activity_update_version layout: its root LinearLayout, a FrameLayout
 * and a TextView. Both inflate overloads inflate that layout and hand the root to bind, which
 * looks up the two children by ID and builds the binding.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ActivityUpdateVersionBinding implements ViewBinding {

  @androidx.annotation.NonNull
  public final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final FrameLayout checkLayout;

  /**
   * Filled from the view whose ID is versionTV, not versionView, so searching the layout for the
   * field name will not find it.
   */
  @androidx.annotation.NonNull
  public final TextView versionView;

  public ActivityUpdateVersionBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull FrameLayout checkLayout, @androidx.annotation.NonNull TextView versionView) {
    this.rootView = rootView;
    this.checkLayout = checkLayout;
    this.versionView = versionView;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityUpdateVersionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityUpdateVersionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent used only for layout params. It is added to
    // parent below only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_update_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityUpdateVersionBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so leaving the block early reports the first missing
    // view, with checkLayout checked before versionTV.
    missingId: {
      id = R.id.checkLayout;
      FrameLayout checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.versionTV;
      TextView versionView = ViewBindings.findChildViewById(rootView, id);
      if (versionView == null) {
        break missingId;
      }

      return new ActivityUpdateVersionBinding((LinearLayout) rootView, checkLayout, versionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
