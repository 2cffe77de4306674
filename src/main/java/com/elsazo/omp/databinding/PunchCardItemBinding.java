/*
 * Holds typed references to the nineteen child views of the item_punch_card layout plus its
 * ConstraintLayout root. These are views for name, organization, job, shift and working hours,
 * dividers, and two parallel start and end groups that each hold a time, name, status and photo
 * view. inflate creates the layout and hands its root to bind, and bind can also wrap a view
 * inflated elsewhere. bind looks each child up by id in a fixed order and either returns a filled
 * holder or throws on the first id it cannot find, so a holder built by bind has no null field.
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

public final class PunchCardItemBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind casts the passed view to ConstraintLayout, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Looked up with no cast, like lineDividerView and lineView, so any kind of View under that id
   * is accepted.
   */
  @NonNull
  public final View divideView;

  @NonNull
  public final TextView endPunchInTimeView;

  /**
   * One of three nested ConstraintLayout groups, with punchInDetailsLayout and startPunchLayout;
   * bind casts each lookup result, so changing its type in the layout means changing this field
   * too.
   */
  @NonNull
  public final ConstraintLayout endPunchLayout;

  @NonNull
  public final TextView endPunchNameView;

  @NonNull
  public final ImageView endPunchPhotoView;

  @NonNull
  public final TextView endPunchStatusView;

  @NonNull
  public final TextView jobView;

  @NonNull
  public final View lineDividerView;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView organizationView;

  @NonNull
  public final ConstraintLayout punchInDetailsLayout;

  @NonNull
  public final TextView punchInShiftView;

  @NonNull
  public final TextView startPunchInTimeView;

  @NonNull
  public final ConstraintLayout startPunchLayout;

  @NonNull
  public final TextView startPunchNameView;

  @NonNull
  public final ImageView startPunchPhotoView;

  @NonNull
  public final TextView startPunchStatusView;

  @NonNull
  public final TextView workingHoursView;

  public PunchCardItemBinding(@NonNull ConstraintLayout root, @NonNull View divideView,
      @NonNull TextView endPunchInTimeView, @NonNull ConstraintLayout endPunchLayout,
      @NonNull TextView endPunchNameView, @NonNull ImageView endPunchPhotoView,
      @NonNull TextView endPunchStatusView, @NonNull TextView jobView, @NonNull View lineDividerView,
      @NonNull View lineView, @NonNull TextView nameView, @NonNull TextView organizationView,
      @NonNull ConstraintLayout punchInDetailsLayout, @NonNull TextView punchInShiftView,
      @NonNull TextView startPunchInTimeView, @NonNull ConstraintLayout startPunchLayout,
      @NonNull TextView startPunchNameView, @NonNull ImageView startPunchPhotoView,
      @NonNull TextView startPunchStatusView, @NonNull TextView workingHoursView) {
    this.root = root;
    this.divideView = divideView;
    this.endPunchInTimeView = endPunchInTimeView;
    this.endPunchLayout = endPunchLayout;
    this.endPunchNameView = endPunchNameView;
    this.endPunchPhotoView = endPunchPhotoView;
    this.endPunchStatusView = endPunchStatusView;
    this.jobView = jobView;
    this.lineDividerView = lineDividerView;
    this.lineView = lineView;
    this.nameView = nameView;
    this.organizationView = organizationView;
    this.punchInDetailsLayout = punchInDetailsLayout;
    this.punchInShiftView = punchInShiftView;
    this.startPunchInTimeView = startPunchInTimeView;
    this.startPunchLayout = startPunchLayout;
    this.startPunchNameView = startPunchNameView;
    this.startPunchPhotoView = startPunchPhotoView;
    this.startPunchStatusView = startPunchStatusView;
    this.workingHoursView = workingHoursView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PunchCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater always gets false so that it returns the item root itself, not parent, while
    // parent still shapes the layout params; when attachToParent is true the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_punch_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunchCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below sets id before searching, so a break out of this labeled block leaves id
    // on the view that was not found, and the code after the block reports it.
    missingId: {
      // Lookups run in the constructor's parameter order, and only the first missing view is
      // named: with both jobView and nameView absent, the message names jobView.
      id = R.id.divideView;
      View divideView = ViewBindings.findChildViewById(rootView, id);
      if (divideView == null) {
        break missingId;
      }

      id = R.id.endPunchInTimeView;
      // A found view of the wrong class is not caught here; the cast throws ClassCastException
      // instead of the missing-view message.
      TextView endPunchInTimeView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endPunchInTimeView == null) {
        break missingId;
      }

      id = R.id.endPunchLayout;
      ConstraintLayout endPunchLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (endPunchLayout == null) {
        break missingId;
      }

      id = R.id.endPunchNameView;
      TextView endPunchNameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endPunchNameView == null) {
        break missingId;
      }

      id = R.id.endPunchPhotoView;
      ImageView endPunchPhotoView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (endPunchPhotoView == null) {
        break missingId;
      }

      id = R.id.endPunchStatusView;
      TextView endPunchStatusView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endPunchStatusView == null) {
        break missingId;
      }

      id = R.id.jobView;
      TextView jobView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (jobView == null) {
        break missingId;
      }

      id = R.id.lineDividerView;
      View lineDividerView = ViewBindings.findChildViewById(rootView, id);
      if (lineDividerView == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.organizationView;
      TextView organizationView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (organizationView == null) {
        break missingId;
      }

      id = R.id.punchInDetailsLayout;
      ConstraintLayout punchInDetailsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (punchInDetailsLayout == null) {
        break missingId;
      }

      id = R.id.punchInShiftView;
      TextView punchInShiftView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (punchInShiftView == null) {
        break missingId;
      }

      id = R.id.startPunchInTimeView;
      TextView startPunchInTimeView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startPunchInTimeView == null) {
        break missingId;
      }

      id = R.id.startPunchLayout;
      ConstraintLayout startPunchLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (startPunchLayout == null) {
        break missingId;
      }

      id = R.id.startPunchNameView;
      TextView startPunchNameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startPunchNameView == null) {
        break missingId;
      }

      id = R.id.startPunchPhotoView;
      ImageView startPunchPhotoView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (startPunchPhotoView == null) {
        break missingId;
      }

      id = R.id.startPunchStatusView;
      TextView startPunchStatusView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startPunchStatusView == null) {
        break missingId;
      }

      id = R.id.workingHoursView;
      TextView workingHoursView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (workingHoursView == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeeded.
      return new PunchCardItemBinding((ConstraintLayout) rootView, divideView, endPunchInTimeView,
          endPunchLayout, endPunchNameView, endPunchPhotoView, endPunchStatusView, jobView,
          lineDividerView, lineView, nameView, organizationView, punchInDetailsLayout,
          punchInShiftView, startPunchInTimeView, startPunchLayout, startPunchNameView,
          startPunchPhotoView, startPunchStatusView, workingHoursView);
    }
    // Turns the numeric id into its full resource name, such as com.elsazo.omp:id/nameView, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null, so callers of inflate and bind either get a complete holder or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
