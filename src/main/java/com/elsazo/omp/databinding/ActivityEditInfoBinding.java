/*
 * Holds direct, final references to the views of the edit-info layout, so callers read them as
 * fields instead of searching the tree each time. A caller either calls inflate, which builds
 * R.layout.activity_edit_info and hands its root to bind, or calls bind on a tree it already has.
 * bind looks up every required child by ID and throws if any is absent. A binding that is returned
 * therefore has every field set. getRoot returns the top ConstraintLayout that all the other
 * fields sit under.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.base.widget.CircleImageView;
import com.elsazo.omp.modules.common.widget.LoadingFrame;

public final class ActivityEditInfoBinding implements ViewBinding {
  /**
   * The top view of the layout, cast from the view given to bind. getRoot returns it, and it is
   * the view a caller attaches to a window or parent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final LinearLayout avatarLayout;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final TextView genderLabel;

  @NonNull
  public final TextView genderView;

  @NonNull
  public final LoadingFrame loading;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView organizationLabel;

  @NonNull
  public final TextView organizationView;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final TextView phoneView;

  @NonNull
  public final TextView positionLabel;

  @NonNull
  public final TextView positionView;

  @NonNull
  public final FrameLayout titleContainer;

  /**
   * Stores the views as given, with no lookups or checks. Only bind proves that each argument is a
   * child of rootView, so code calling this directly must pass matching views itself.
   */
  public ActivityEditInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowView,
      @NonNull LinearLayout avatarLayout, @NonNull CircleImageView avatarView,
      @NonNull TextView genderLabel, @NonNull TextView genderView, @NonNull LoadingFrame loading,
      @NonNull TextView nameLabel, @NonNull TextView nameView,
      @NonNull TextView organizationLabel, @NonNull TextView organizationView,
      @NonNull TextView phoneLabel, @NonNull TextView phoneView,
      @NonNull TextView positionLabel, @NonNull TextView positionView,
      @NonNull FrameLayout titleContainer) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.avatarLayout = avatarLayout;
    this.avatarView = avatarView;
    this.genderLabel = genderLabel;
    this.genderView = genderView;
    this.loading = loading;
    this.nameLabel = nameLabel;
    this.nameView = nameView;
    this.organizationLabel = organizationLabel;
    this.organizationView = organizationView;
    this.phoneLabel = phoneLabel;
    this.phoneView = phoneView;
    this.positionLabel = positionLabel;
    this.positionView = positionView;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached. The caller must add getRoot() itself.
   */
  @NonNull
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater even when attaching, because an attaching LayoutInflater.inflate
   * returns the parent rather than the layout root, and bind needs the layout root. Supplying
   * parent still lets the inflater build layout params suited to it. When attachToParent is true,
   * parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs fifteen lookups in a fixed order inside the labelled block. Each step stores the ID it is
   * about to search before searching, so a break on null leaves id naming the first missing view.
   * ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself. Once
   * all are found, rootView is cast to ConstraintLayout, which throws ClassCastException for any
   * other root type.
   */
  @NonNull
  public static ActivityEditInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrowView;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      LinearLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.avatarView;
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.genderLabel;
      TextView genderLabel = ViewBindings.findChildViewById(rootView, id);
      if (genderLabel == null) {
        break missingId;
      }

      id = R.id.genderView;
      TextView genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingFrame loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.organizationLabel;
      TextView organizationLabel = ViewBindings.findChildViewById(rootView, id);
      if (organizationLabel == null) {
        break missingId;
      }

      id = R.id.organizationView;
      TextView organizationView = ViewBindings.findChildViewById(rootView, id);
      if (organizationView == null) {
        break missingId;
      }

      id = R.id.phoneLabel;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.phoneView;
      TextView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.positionLabel;
      TextView positionLabel = ViewBindings.findChildViewById(rootView, id);
      if (positionLabel == null) {
        break missingId;
      }

      id = R.id.positionView;
      TextView positionView = ViewBindings.findChildViewById(rootView, id);
      if (positionView == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      return new ActivityEditInfoBinding((ConstraintLayout) rootView, arrowView, avatarLayout,
          avatarView, genderLabel, genderView, loading, nameLabel, nameView, organizationLabel,
          organizationView, phoneLabel, phoneView, positionLabel, positionView, titleContainer);
    }
    // Reached only through a break. getResourceName turns the stored ID into its full
    // package:type/entry name; for example, a layout without arrowView reports that ID. No partial
    // binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
