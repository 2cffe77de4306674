/*
 * Binds the activity_staff_schedule layout to seventeen typed child views plus its
 * ConstraintLayout root. inflate builds the tree from that layout and hands its root to bind, and
 * bind can also wrap an existing tree. bind resolves every id in the order the fields are declared
 * and throws NullPointerException naming the first one absent, so a returned binding never holds a
 * null view. Unlike several item bindings, this class keeps no second reference to the root.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.widget.LoadingFrame;

/**
 * 员工排班
 */
public final class StaffScheduleBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any view class with id backgroundView is accepted without a cast.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final LinearLayout calendarLayout;

  @NonNull
  public final TextView calendarView;

  @NonNull
  public final LinearLayout dateLayout;

  /**
   * headerScrollView and horizontalScrollView share a type and differ only by id, so swapping
   * their ids in the layout would bind each field to the other view without any error.
   */
  @NonNull
  public final HorizontalScrollView headerScrollView;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * The field name is the camel-case form of the id ll_left. scrollView, tableHeader, tableRight
   * and tvTip follow the same mapping from scroll_view, table_header, table_right and tv_tip.
   */
  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LoadingFrame loading;

  @NonNull
  public final ConstraintLayout monthLayout;

  @NonNull
  public final TextView newScheduleView;

  @NonNull
  public final ImageView organizationArrowView;

  @NonNull
  public final ConstraintLayout organizationLayout;

  @NonNull
  public final TextView organizationView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * tableHeader and tableRight are both TableLayouts found by id. This class does nothing to keep
   * their rows in step; it only hands out both references.
   */
  @NonNull
  public final TableLayout tableHeader;

  @NonNull
  public final TableLayout tableRight;

  @NonNull
  public final TextView tvTip;

  /**
   * bind calls this only after every lookup has succeeded. A caller constructing it directly must
   * supply the same non-null views, since nothing here checks them.
   */
  public StaffScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull LinearLayout calendarLayout,
      @NonNull TextView calendarView, @NonNull LinearLayout dateLayout,
      @NonNull HorizontalScrollView headerScrollView, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull LinearLayout llLeft, @NonNull LoadingFrame loading,
      @NonNull ConstraintLayout monthLayout, @NonNull TextView newScheduleView,
      @NonNull ImageView organizationArrowView, @NonNull ConstraintLayout organizationLayout,
      @NonNull TextView organizationView, @NonNull ScrollView scrollView,
      @NonNull TableLayout tableHeader, @NonNull TableLayout tableRight, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.dateLayout = dateLayout;
    this.headerScrollView = headerScrollView;
    this.horizontalScrollView = horizontalScrollView;
    this.llLeft = llLeft;
    this.loading = loading;
    this.monthLayout = monthLayout;
    this.newScheduleView = newScheduleView;
    this.organizationArrowView = organizationArrowView;
    this.organizationLayout = organizationLayout;
    this.organizationView = organizationView;
    this.scrollView = scrollView;
    this.tableHeader = tableHeader;
    this.tableRight = tableRight;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaffScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaffScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's root. When
    // attachToParent is true it is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_staff_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaffScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so breaking out leaves id naming the missing view. If the
    // first five are found but horizontalScrollView is absent, id is R.id.horizontalScrollView and
    // the later views are never searched.
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      LinearLayout calendarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      TextView calendarView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      LinearLayout dateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.headerScrollView;
      // A view with this id that is not a HorizontalScrollView makes the cast throw
      // ClassCastException instead of the missing-view error.
      HorizontalScrollView headerScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (headerScrollView == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingFrame loading = (LoadingFrame) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.monthLayout;
      ConstraintLayout monthLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
        break missingId;
      }

      id = R.id.newScheduleView;
      TextView newScheduleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newScheduleView == null) {
        break missingId;
      }

      id = R.id.organizationArrowView;
      ImageView organizationArrowView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (organizationArrowView == null) {
        break missingId;
      }

      id = R.id.organizationLayout;
      ConstraintLayout organizationLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (organizationLayout == null) {
        break missingId;
      }

      id = R.id.organizationView;
      TextView organizationView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (organizationView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.table_header;
      TableLayout tableHeader = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (tableHeader == null) {
        break missingId;
      }

      id = R.id.table_right;
      TableLayout tableRight = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (tableRight == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The root cast to ConstraintLayout happens
      // last, so a root of another class fails only after every child was found.
      return new StaffScheduleBinding((ConstraintLayout) rootView, backgroundView, calendarLayout,
          calendarView, dateLayout, headerScrollView, horizontalScrollView, llLeft, loading,
          monthLayout, newScheduleView, organizationArrowView, organizationLayout, organizationView,
          scrollView, tableHeader, tableRight, tvTip);
    }
    // getResourceName gives the package:type/entry form of the id, which is more readable in the
    // exception message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
