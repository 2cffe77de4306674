/*
 * Holds typed references to the five required child views of the dialog_version_update layout and
 * to its FrameLayout root, so callers use fields instead of repeated id lookups. Both inflate
 * overloads end in bind, which resolves each child id in a fixed order and either builds the
 * holder or throws, naming the first id it could not find. Every field is final and set once in
 * the constructor, so a holder reflects the view tree only as it was at bind time.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.widget.GradientColorTextView;

public final class DialogVersionUpdateBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final View background;

  @androidx.annotation.NonNull
  public final ImageView cancelView;

  @androidx.annotation.NonNull
  public final TextView confirmView;

  @androidx.annotation.NonNull
  public final TextView contentView;

  @androidx.annotation.NonNull
  public final GradientColorTextView titleView;

  @androidx.annotation.NonNull
  public final FrameLayout rootView;

  public DialogVersionUpdateBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull View background, @androidx.annotation.NonNull ImageView cancelView,
      @androidx.annotation.NonNull TextView confirmView, @androidx.annotation.NonNull TextView contentView,
      @androidx.annotation.NonNull GradientColorTextView titleView) {
    this.rootView = rootView;
    this.background = background;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.contentView = contentView;
    this.titleView = titleView;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers need no cast.
   */
  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogVersionUpdateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds the
   * view itself when asked. attachToParent true needs a non-null parent, because addView is called
   * on it.
   */
  @androidx.annotation.NonNull
  public static DialogVersionUpdateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_version_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogVersionUpdateBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup searches the root's children, not the root itself. id is reassigned before every
    // lookup so the code below reports exactly the one that failed.
    missingId: {
      id = R.id.background;
      View background = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.cancelView;
      ImageView cancelView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.confirmView;
      TextView confirmView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.contentView;
      TextView contentView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.titleView;
      GradientColorTextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with
      // ClassCastException rather than the missing-view error.
      return new DialogVersionUpdateBinding((FrameLayout) rootView, background, cancelView,
          confirmView, contentView, titleView);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
