/*
 * Binds the item_dialog_print layout, a ConstraintLayout holding a CountStepView, an EditText and
 * nine TextViews. Callers get an instance from either inflate overload or by calling bind on an
 * existing view. bind checks all eleven child ids in a fixed order and throws at the first absent
 * one, so a holder is only built when every field is non-null. Fields are final and set only in
 * the constructor.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.widget.CountStepView;

public final class ItemDialogPrintBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final CountStepView countStepView;

  @androidx.annotation.NonNull
  public final EditText inputView;

  @androidx.annotation.NonNull
  public final TextView materialTagView;

  @androidx.annotation.NonNull
  public final TextView materialView;

  @androidx.annotation.NonNull
  public final TextView openTagView;

  @androidx.annotation.NonNull
  public final TextView openView;

  @androidx.annotation.NonNull
  public final TextView printTagView;

  @androidx.annotation.NonNull
  public final TextView storageTagView;

  @androidx.annotation.NonNull
  public final TextView storageView;

  @androidx.annotation.NonNull
  public final TextView validTagView;

  @androidx.annotation.NonNull
  public final TextView validView;

  @androidx.annotation.NonNull
  public final ConstraintLayout rootView;

  /**
   * Takes the root first, then the eleven children in the same order bind finds them. The nine
   * TextView parameters share one type, so swapping two of them still compiles but wires the wrong
   * views.
   */
  public ItemDialogPrintBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull CountStepView countStepView, @androidx.annotation.NonNull EditText inputView,
      @androidx.annotation.NonNull TextView materialTagView, @androidx.annotation.NonNull TextView materialView,
      @androidx.annotation.NonNull TextView openTagView, @androidx.annotation.NonNull TextView openView,
      @androidx.annotation.NonNull TextView printTagView, @androidx.annotation.NonNull TextView storageTagView,
      @androidx.annotation.NonNull TextView storageView, @androidx.annotation.NonNull TextView validTagView,
      @androidx.annotation.NonNull TextView validView) {
    this.rootView = rootView;
    this.countStepView = countStepView;
    this.inputView = inputView;
    this.materialTagView = materialTagView;
    this.materialView = materialView;
    this.openTagView = openTagView;
    this.openView = openView;
    this.printTagView = printTagView;
    this.storageTagView = storageTagView;
    this.storageView = storageView;
    this.validTagView = validTagView;
    this.validView = validView;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view unattached, so the root's layout parameters from
   * XML are not applied.
   */
  @androidx.annotation.NonNull
  public static ItemDialogPrintBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemDialogPrintBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by the explicit addView below. This
    // way bind receives the inflated root itself, not the parent that inflate would return if it
    // attached.
    View root = inflater.inflate(R.layout.item_dialog_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemDialogPrintBinding bind(@androidx.annotation.NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order matters only for the error: if several ids are missing, the message names the earliest
    // in this sequence, for example countStepView ahead of validView.
    missingId: {
      id = R.id.countStepView;
      CountStepView countStepView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countStepView == null) {
        break missingId;
      }

      id = R.id.inputView;
      EditText inputView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.materialTagView;
      TextView materialTagView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (materialTagView == null) {
        break missingId;
      }

      id = R.id.materialView;
      TextView materialView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (materialView == null) {
        break missingId;
      }

      id = R.id.openTagView;
      TextView openTagView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (openTagView == null) {
        break missingId;
      }

      id = R.id.openView;
      TextView openView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (openView == null) {
        break missingId;
      }

      id = R.id.printTagView;
      TextView printTagView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (printTagView == null) {
        break missingId;
      }

      id = R.id.storageTagView;
      TextView storageTagView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (storageTagView == null) {
        break missingId;
      }

      id = R.id.storageView;
      TextView storageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (storageView == null) {
        break missingId;
      }

      id = R.id.validTagView;
      TextView validTagView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (validTagView == null) {
        break missingId;
      }

      id = R.id.validView;
      TextView validView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (validView == null) {
        break missingId;
      }

      // The cast requires the root element to be a ConstraintLayout; any other root fails here
      // with ClassCastException, even after every lookup has succeeded.
      return new ItemDialogPrintBinding((ConstraintLayout) rootView, countStepView, inputView,
          materialTagView, materialView, openTagView, openView, printTagView, storageTagView,
          storageView, validTagView, validView);
    }
    // id still holds the value set just before the failing lookup, so the name is that view's id,
    // such as openTagView when only that one is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
