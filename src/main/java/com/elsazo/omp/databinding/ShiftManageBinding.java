/*
 * Binds the activity_shift_manage layout: a ConstraintLayout root with add-period, edit-name and
 * shift-name views, a LoadingFrame, a title, and an included sub-layout that gets its own
 * RefreshVerticalBinding. inflate creates the tree and forwards its root to bind. bind looks up
 * nine children by id in a fixed order and wraps the included one in its nested binding as soon as
 * it is found. It then either returns a binding over all of them or throws a NullPointerException
 * naming the first id that returned null.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.widget.LoadingFrame;

public final class ShiftManageBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  public final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView addPeriodIcon;

  @androidx.annotation.NonNull
  public final LinearLayout addPeriodLayout;

  @androidx.annotation.NonNull
  public final TextView addPeriodView;

  @androidx.annotation.NonNull
  public final LinearLayout editNameLayout;

  /**
   * Holds the nested binding for the include_refresh view rather than the view itself; bind builds
   * it from that view.
   */
  @androidx.annotation.NonNull
  public final RefreshVerticalBinding includeRefresh;

  @androidx.annotation.NonNull
  public final LoadingFrame loadingView;

  @androidx.annotation.NonNull
  public final ConstraintLayout shiftNameLayout;

  @androidx.annotation.NonNull
  public final TextView shiftNameView;

  @androidx.annotation.NonNull
  public final TextView titleView;

  public ShiftManageBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView addPeriodIcon,
      @androidx.annotation.NonNull LinearLayout addPeriodLayout,
      @androidx.annotation.NonNull TextView addPeriodView,
      @androidx.annotation.NonNull LinearLayout editNameLayout,
      @androidx.annotation.NonNull RefreshVerticalBinding includeRefresh,
      @androidx.annotation.NonNull LoadingFrame loadingView,
      @androidx.annotation.NonNull ConstraintLayout shiftNameLayout,
      @androidx.annotation.NonNull TextView shiftNameView, @androidx.annotation.NonNull TextView titleView) {
    this.rootView = rootView;
    this.addPeriodIcon = addPeriodIcon;
    this.addPeriodLayout = addPeriodLayout;
    this.addPeriodView = addPeriodView;
    this.editNameLayout = editNameLayout;
    this.includeRefresh = includeRefresh;
    this.loadingView = loadingView;
    this.shiftNameLayout = shiftNameLayout;
    this.shiftNameView = shiftNameView;
    this.titleView = titleView;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ShiftManageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ShiftManageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind needs. Attaching
    // happens only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shift_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ShiftManageBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.addPeriodIcon;
      ImageView addPeriodIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addPeriodIcon == null) {
        break missingId;
      }

      id = R.id.addPeriodLayout;
      LinearLayout addPeriodLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addPeriodLayout == null) {
        break missingId;
      }

      id = R.id.addPeriodView;
      TextView addPeriodView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addPeriodView == null) {
        break missingId;
      }

      id = R.id.editNameLayout;
      LinearLayout editNameLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editNameLayout == null) {
        break missingId;
      }

      id = R.id.include_refresh;
      // Found as a plain View without a cast, because it is handed whole to the nested binding
      // below.
      View includeRefresh = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeRefresh == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method directly and skips the missing-id
      // message. In that case the lookups after include_refresh are never reached.
      RefreshVerticalBinding binding_includeRefresh = RefreshVerticalBinding.bind(includeRefresh);

      // The id is R.id.loading while the field is loadingView; likewise R.id.tvTitle fills
      // titleView below.
      id = R.id.loading;
      LoadingFrame loadingView = (LoadingFrame) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.shiftNameLayout;
      ConstraintLayout shiftNameLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shiftNameLayout == null) {
        break missingId;
      }

      id = R.id.shiftNameView;
      TextView shiftNameView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shiftNameView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all nine lookups. A root that is not a
      // ConstraintLayout throws ClassCastException even though every child was found.
      return new ShiftManageBinding((ConstraintLayout) rootView, addPeriodIcon, addPeriodLayout,
          addPeriodView, editNameLayout, binding_includeRefresh, loadingView, shiftNameLayout,
          shiftNameView, titleView);
    }
    // For example, when shiftNameLayout is missing, id is R.id.shiftNameLayout here, and
    // shiftNameView and tvTitle were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
