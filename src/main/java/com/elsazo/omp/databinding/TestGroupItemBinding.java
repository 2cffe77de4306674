/*
 * Holds typed references to the item_test_group layout, a ConstraintLayout root with one TextView
 * child, groupTitleView. inflate creates the layout and passes its root to bind. bind finds the
 * title by id and returns the holder, or throws NullPointerException naming the id when it is
 * absent.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class TestGroupItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView groupTitleView;

  public TestGroupItemBinding(@NonNull ConstraintLayout root, @NonNull TextView groupTitleView) {
    this.root = root;
    this.groupTitleView = groupTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TestGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so the returned view is the
    // item root itself and bind can cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_test_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestGroupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.groupTitleView;
      // A view with this id that is not a TextView makes the cast throw ClassCastException rather
      // than the missing-view message.
      TextView groupTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupTitleView == null) {
        break missingId;
      }

      return new TestGroupItemBinding((ConstraintLayout) rootView, groupTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
