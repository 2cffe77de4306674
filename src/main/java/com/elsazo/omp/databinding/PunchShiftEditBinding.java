/*
 * Typed view references for the punch_shift_edit layout: a FrameLayout root that holds the shift
 * type, start time and end time rows with their value texts, a total-duration text, delete and
 * save actions, and a LoadingFrame. inflate creates the layout detached and hands its root to
 * bind. bind looks up all ten child views in a fixed order and either builds the binding or
 * throws, naming the first absent id. The public constructor skips those lookups, so its caller
 * must pass matching views.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.widget.LoadingFrame;

/**
 * Binding of layout/punch_shift_edit (the shift edit page).
 */
public final class PunchShiftEditBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout shiftTypeItem;

  @NonNull
  public final TextView shiftTypeContentView;

  @NonNull
  public final LinearLayout startTimeItem;

  @NonNull
  public final TextView startTimeContentView;

  @NonNull
  public final LinearLayout endTimeItem;

  @NonNull
  public final TextView endTimeContentView;

  @NonNull
  public final TextView totalDurationView;

  @NonNull
  public final TextView deleteView;

  @NonNull
  public final TextView saveView;

  @NonNull
  public final LoadingFrame loading;

  public PunchShiftEditBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout shiftTypeItem, @NonNull TextView shiftTypeContentView, @NonNull LinearLayout startTimeItem, @NonNull TextView startTimeContentView, @NonNull LinearLayout endTimeItem, @NonNull TextView endTimeContentView, @NonNull TextView totalDurationView, @NonNull TextView deleteView, @NonNull TextView saveView, @NonNull LoadingFrame loading) {
    this.rootView = rootView;
    this.shiftTypeItem = shiftTypeItem;
    this.shiftTypeContentView = shiftTypeContentView;
    this.startTimeItem = startTimeItem;
    this.startTimeContentView = startTimeContentView;
    this.endTimeItem = endTimeItem;
    this.endTimeContentView = endTimeContentView;
    this.totalDurationView = totalDurationView;
    this.deleteView = deleteView;
    this.saveView = saveView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PunchShiftEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchShiftEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root; attachToParent true
    // then calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.punch_shift_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunchShiftEditBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before looking the view up, so a break leaves this block with id
    // naming exactly the view that was missing, and no later lookup runs.
    missingId: {
      id = R.id.shiftTypeItem;
      LinearLayout shiftTypeItem = ViewBindings.findChildViewById(rootView, id);
      if (shiftTypeItem == null) {
        break missingId;
      }

      id = R.id.shiftTypeContentView;
      TextView shiftTypeContentView = ViewBindings.findChildViewById(rootView, id);
      if (shiftTypeContentView == null) {
        break missingId;
      }

      id = R.id.startTimeItem;
      LinearLayout startTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (startTimeItem == null) {
        break missingId;
      }

      id = R.id.startTimeContentView;
      TextView startTimeContentView = ViewBindings.findChildViewById(rootView, id);
      if (startTimeContentView == null) {
        break missingId;
      }

      id = R.id.endTimeItem;
      LinearLayout endTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (endTimeItem == null) {
        break missingId;
      }

      id = R.id.endTimeContentView;
      TextView endTimeContentView = ViewBindings.findChildViewById(rootView, id);
      if (endTimeContentView == null) {
        break missingId;
      }

      id = R.id.totalDurationView;
      TextView totalDurationView = ViewBindings.findChildViewById(rootView, id);
      if (totalDurationView == null) {
        break missingId;
      }

      id = R.id.deleteView;
      TextView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.saveView;
      TextView saveView = ViewBindings.findChildViewById(rootView, id);
      if (saveView == null) {
        break missingId;
      }

      // The lookup matches only the id, so a view of another type under this id fails at the
      // assignment to LoadingFrame with ClassCastException.
      id = R.id.loading;
      LoadingFrame loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is cast unchecked to FrameLayout, so
      // another root type throws ClassCastException.
      return new PunchShiftEditBinding((FrameLayout) rootView, shiftTypeItem, shiftTypeContentView, startTimeItem, startTimeContentView, endTimeItem, endTimeContentView, totalDurationView, deleteView, saveView, loading);
    }
    // Example: with startTimeItem absent, id still holds R.id.startTimeItem, so the message ends
    // with that resource's full name rather than the name of a later id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
