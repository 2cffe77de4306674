/*
 * Binds the item_flex_four_home layout to typed fields: an action image, a FourFlexNewView, a line
 * view, a RotatingImageView and two text views. Both inflate overloads end in bind, which looks up
 * six child ids in a fixed order and throws NullPointerException naming the first one absent. The
 * root is kept as both rootView and rootLayout.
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
import com.elsazo.omp.modules.common.refresh.RotatingImageView;
import com.elsazo.omp.modules.main.fragment.home.widget.FourFlexNewView;

public final class FlexFourHomeItemBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionView;

  @NonNull
  public final FourFlexNewView flexView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed only as View, so its lookup needs no cast and any view class in the layout is accepted
   * under this id.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final RotatingImageView loadingView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  public FlexFourHomeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionView, @NonNull FourFlexNewView flexView, @NonNull ConstraintLayout rootLayout,
      @NonNull View lineView, @NonNull RotatingImageView loadingView, @NonNull TextView subtitleView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.flexView = flexView;
    this.rootLayout = rootLayout;
    this.lineView = lineView;
    this.loadingView = loadingView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlexFourHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlexFourHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind always sees the layout's own root. When
    // attachToParent is true the root is added to parent by hand, and parent must not be null.
    View root = inflater.inflate(R.layout.item_flex_four_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlexFourHomeItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still names the view that was not
    // found. For example, it holds R.id.lineView if actionView and flexView were found but
    // lineView was not.
    missingId: {
      id = R.id.actionView;
      ImageView actionView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.flexView;
      FourFlexNewView flexView = (FourFlexNewView) ViewBindings.findChildViewById(rootView, id);
      if (flexView == null) {
        break missingId;
      }

      // rootLayout is the root cast, not a child search. It sits between the flexView and lineView
      // lookups, so a root of another class throws ClassCastException before lineView is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RotatingImageView loadingView = (RotatingImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new FlexFourHomeItemBinding((ConstraintLayout) rootView, actionView, flexView,
          rootLayout, lineView, loadingView, subtitleView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
