/*
 * Binds the item_home_biz_ranking_row layout, whose root is a LinearLayout, to its name text and
 * rank background image. bind checks nameView, then rankBgView, and throws naming whichever is
 * missing first. inflate builds from the layout and then calls bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class HomeBizRankingRowBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView rankBgView;

  public HomeBizRankingRowBinding(@NonNull LinearLayout rootView, @NonNull TextView nameView,
      @NonNull ImageView rankBgView) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.rankBgView = rankBgView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBizRankingRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBizRankingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only shapes the layout params, and it must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_biz_ranking_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBizRankingRowBinding bind(@NonNull View rootView) {
    int id;
    // If nameView is absent, the block exits with id equal to R.id.nameView, so rankBgView is
    // never looked up and the message names nameView's resource.
    missingId: {
      id = R.id.nameView;
      TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.rankBgView;
      ImageView rankBgView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rankBgView == null) {
        break missingId;
      }

      // Cast to LinearLayout, so a different root class throws ClassCastException here, after both
      // children were found.
      return new HomeBizRankingRowBinding((LinearLayout) rootView, nameView, rankBgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
