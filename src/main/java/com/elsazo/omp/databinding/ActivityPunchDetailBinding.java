/*
 * Gives typed access to the fifteen child views of the activity_punch_detail layout: a map view, a
 * round image view, text views and plain views. The inflate overloads inflate that layout and pass
 * its root to bind, which can also be used on a view inflated elsewhere. bind looks up every child
 * by ID, casts the root to LinearLayout and calls the constructor with all sixteen references in
 * one fixed order. When built by bind, an instance holds only non-null views, and its final fields
 * never change.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.elsazo.mxbase.widget.RoundImageView;
import com.elsazo.omp.R;

public final class ActivityPunchDetailBinding implements ViewBinding {

  /**
   * The layout's root, returned by getRoot; bind requires it to be a LinearLayout.
   */
  @androidx.annotation.NonNull
  public final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final View anchorView;

  @androidx.annotation.NonNull
  public final View backgroundView;

  @androidx.annotation.NonNull
  public final ImageView locationAnchorView;

  /**
   * Only the reference is held here; this class makes no calls on the map view, so any setup of it
   * is left to the code that uses the binding.
   */
  @androidx.annotation.NonNull
  public final TextureMapView mapView;

  @androidx.annotation.NonNull
  public final TextView punchCardLocationTagView;

  @androidx.annotation.NonNull
  public final TextView punchCardLocationView;

  @androidx.annotation.NonNull
  public final TextView punchCardPhotoTagView;

  /**
   * Typed as RoundImageView, so the view with this ID must be of that class; the generic lookup in
   * bind casts to it, and any other class fails there with ClassCastException.
   */
  @androidx.annotation.NonNull
  public final RoundImageView punchCardPhotoView;

  @androidx.annotation.NonNull
  public final View punchDeviceLine;

  @androidx.annotation.NonNull
  public final TextView punchDeviceTagView;

  @androidx.annotation.NonNull
  public final TextView punchDeviceView;

  @androidx.annotation.NonNull
  public final TextView punchInTimeTagView;

  @androidx.annotation.NonNull
  public final TextView punchInTimeView;

  @androidx.annotation.NonNull
  public final View punchLocationLine;

  @androidx.annotation.NonNull
  public final View punchTimeLine;

  /**
   * Parameter order must match the argument order in bind. Many parameters share the type TextView
   * or View, so a swap would still compile but bind the wrong widgets.
   */
  public ActivityPunchDetailBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull View anchorView, @androidx.annotation.NonNull View backgroundView,
      @androidx.annotation.NonNull ImageView locationAnchorView,
      @androidx.annotation.NonNull TextureMapView mapView,
      @androidx.annotation.NonNull TextView punchCardLocationTagView,
      @androidx.annotation.NonNull TextView punchCardLocationView,
      @androidx.annotation.NonNull TextView punchCardPhotoTagView,
      @androidx.annotation.NonNull RoundImageView punchCardPhotoView,
      @androidx.annotation.NonNull View punchDeviceLine,
      @androidx.annotation.NonNull TextView punchDeviceTagView,
      @androidx.annotation.NonNull TextView punchDeviceView,
      @androidx.annotation.NonNull TextView punchInTimeTagView,
      @androidx.annotation.NonNull TextView punchInTimeView,
      @androidx.annotation.NonNull View punchLocationLine, @androidx.annotation.NonNull View punchTimeLine) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.backgroundView = backgroundView;
    this.locationAnchorView = locationAnchorView;
    this.mapView = mapView;
    this.punchCardLocationTagView = punchCardLocationTagView;
    this.punchCardLocationView = punchCardLocationView;
    this.punchCardPhotoTagView = punchCardPhotoTagView;
    this.punchCardPhotoView = punchCardPhotoView;
    this.punchDeviceLine = punchDeviceLine;
    this.punchDeviceTagView = punchDeviceTagView;
    this.punchDeviceView = punchDeviceView;
    this.punchInTimeTagView = punchInTimeTagView;
    this.punchInTimeView = punchInTimeView;
    this.punchLocationLine = punchLocationLine;
    this.punchTimeLine = punchTimeLine;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityPunchDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root gets no layout params from a container and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityPunchDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the value passed to bind is the layout root and not
    // parent. When attachToParent is true, the root is added to parent afterwards, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_punch_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityPunchDetailBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the
    // exception below. Because id is reassigned before each lookup, it then holds the ID of the
    // view that failed.
    missingId: {
      // Lookups run in field order and stop at the first miss, so if both mapView and
      // punchTimeLine were absent, only mapView would be reported.
      id = R.id.anchorView;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.locationAnchorView;
      ImageView locationAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (locationAnchorView == null) {
        break missingId;
      }

      id = R.id.mapView;
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.punchCardLocationTagView;
      TextView punchCardLocationTagView = ViewBindings.findChildViewById(rootView, id);
      if (punchCardLocationTagView == null) {
        break missingId;
      }

      id = R.id.punchCardLocationView;
      TextView punchCardLocationView = ViewBindings.findChildViewById(rootView, id);
      if (punchCardLocationView == null) {
        break missingId;
      }

      id = R.id.punchCardPhotoTagView;
      TextView punchCardPhotoTagView = ViewBindings.findChildViewById(rootView, id);
      if (punchCardPhotoTagView == null) {
        break missingId;
      }

      id = R.id.punchCardPhotoView;
      RoundImageView punchCardPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (punchCardPhotoView == null) {
        break missingId;
      }

      id = R.id.punchDeviceLine;
      View punchDeviceLine = ViewBindings.findChildViewById(rootView, id);
      if (punchDeviceLine == null) {
        break missingId;
      }

      id = R.id.punchDeviceTagView;
      TextView punchDeviceTagView = ViewBindings.findChildViewById(rootView, id);
      if (punchDeviceTagView == null) {
        break missingId;
      }

      id = R.id.punchDeviceView;
      TextView punchDeviceView = ViewBindings.findChildViewById(rootView, id);
      if (punchDeviceView == null) {
        break missingId;
      }

      id = R.id.punchInTimeTagView;
      TextView punchInTimeTagView = ViewBindings.findChildViewById(rootView, id);
      if (punchInTimeTagView == null) {
        break missingId;
      }

      id = R.id.punchInTimeView;
      TextView punchInTimeView = ViewBindings.findChildViewById(rootView, id);
      if (punchInTimeView == null) {
        break missingId;
      }

      id = R.id.punchLocationLine;
      View punchLocationLine = ViewBindings.findChildViewById(rootView, id);
      if (punchLocationLine == null) {
        break missingId;
      }

      id = R.id.punchTimeLine;
      View punchTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (punchTimeLine == null) {
        break missingId;
      }

      // If the root is another view type, the cast throws ClassCastException rather than the
      // missing-view exception.
      return new ActivityPunchDetailBinding((LinearLayout) rootView, anchorView, backgroundView,
          locationAnchorView, mapView, punchCardLocationTagView, punchCardLocationView,
          punchCardPhotoTagView, punchCardPhotoView, punchDeviceLine, punchDeviceTagView,
          punchDeviceView, punchInTimeTagView, punchInTimeView, punchLocationLine, punchTimeLine);
    }
    // getResourceName maps the numeric ID back to its resource name, so the message names the
    // missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
