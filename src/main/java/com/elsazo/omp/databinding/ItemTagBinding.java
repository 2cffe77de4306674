/*
 * Wraps item_tag, a FrameLayout root exposed both as rootView and as layout, with a single
 * TextView found beneath it. bind checks only that one id and throws with its name if it is
 * absent.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elsazo.omp.R;

public final class ItemTagBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final FrameLayout layout;

  @androidx.annotation.NonNull
  public final TextView tagView;

  public ItemTagBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull FrameLayout layout, @androidx.annotation.NonNull TextView tagView) {
    this.rootView = rootView;
    this.layout = layout;
    this.tagView = tagView;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemTagBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemTagBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemTagBinding bind(@androidx.annotation.NonNull View rootView) {
    // layout is the root itself, so it needs no lookup and cannot be missing, but the cast throws
    // ClassCastException if the root is not a FrameLayout.
    FrameLayout layout = (FrameLayout) rootView;

    // Only the root's descendants are searched, so tagView must sit under the root rather than be
    // the root.
    TextView tagView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tagView);
    if (tagView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tagView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemTagBinding((FrameLayout) rootView, layout, tagView);
  }
}
