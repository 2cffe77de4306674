/*
 * Gives typed access to the views of the activity_check_in_result layout. Both inflate overloads
 * funnel into bind, which can also be called on a view inflated elsewhere. bind resolves four
 * child views by ID, casts the root to LinearLayout and passes everything to the constructor, so
 * an instance built by bind never holds a null view.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ActivityCheckInResultBinding implements ViewBinding {

  @androidx.annotation.NonNull
  public final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final View backgroundView;

  @androidx.annotation.NonNull
  public final ConstraintLayout organizationLayout;

  @androidx.annotation.NonNull
  public final TextView organizationView;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  public ActivityCheckInResultBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull View backgroundView,
      @androidx.annotation.NonNull ConstraintLayout organizationLayout,
      @androidx.annotation.NonNull TextView organizationView,
      @androidx.annotation.NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.organizationLayout = organizationLayout;
    this.organizationView = organizationView;
    this.recyclerView = recyclerView;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityCheckInResultBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityCheckInResultBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // without adding the view, so bind gets the layout root itself. Attaching happens below
    // instead, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_check_in_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityCheckInResultBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it holding the first missing view's ID, and
    // no later lookups run.
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.organizationLayout;
      ConstraintLayout organizationLayout = ViewBindings.findChildViewById(rootView, id);
      if (organizationLayout == null) {
        break missingId;
      }

      id = R.id.organizationView;
      TextView organizationView = ViewBindings.findChildViewById(rootView, id);
      if (organizationView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityCheckInResultBinding((LinearLayout) rootView, backgroundView,
          organizationLayout, organizationView, recyclerView);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
