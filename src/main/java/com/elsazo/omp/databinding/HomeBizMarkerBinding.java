/*
 * Wraps the layout_home_biz_marker layout, a LinearLayout root with a content TextView and a title
 * TextView, in a binding with typed fields. inflate creates the views and passes the root to bind.
 * bind finds tvContent and then tvTitle by id and returns the binding, or throws a
 * NullPointerException naming the first missing id.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsazo.omp.R;

public final class HomeBizMarkerBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  public final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView contentView;

  @androidx.annotation.NonNull
  public final TextView titleView;

  public HomeBizMarkerBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull TextView contentView,
      @androidx.annotation.NonNull TextView titleView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.titleView = titleView;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static HomeBizMarkerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static HomeBizMarkerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_biz_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static HomeBizMarkerBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The layout ids tvContent and tvTitle fill the fields contentView and titleView. Content is
      // checked first, so if both are missing only tvContent is reported.
      id = R.id.tvContent;
      TextView contentView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a LinearLayout, even after both
      // children were found.
      return new HomeBizMarkerBinding((LinearLayout) rootView, contentView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
