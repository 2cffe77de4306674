/*
 * Holds typed references to the views of the activity_media_video_preview layout: a back image, a
 * confirm text view and a VideoView under a ConstraintLayout root. Callers either go through
 * inflate, which hands the new view to bind, or pass an existing view straight to bind. bind looks
 * up each child by id and builds the holder only when all three are found.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class MediaVideoPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final VideoView videoView;

  public MediaVideoPreviewBinding(@NonNull ConstraintLayout root, @NonNull ImageView backView,
      @NonNull TextView confirmBtn, @NonNull VideoView videoView) {
    this.root = root;
    this.backView = backView;
    this.confirmBtn = confirmBtn;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MediaVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params, and makes the
    // inflater return the layout's own root rather than parent, which bind needs to cast.
    // Attaching is then done by hand, so passing true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_media_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaVideoPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the first view not found and
    // the code after this block names it in the message.
    missingId: {
      id = R.id.backView;
      ImageView backView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      TextView confirmBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new MediaVideoPreviewBinding((ConstraintLayout) rootView, backView, confirmBtn,
          videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
