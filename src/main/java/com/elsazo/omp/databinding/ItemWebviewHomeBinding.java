/*
 * Gives typed access to the item_webview_home layout, whose root ConstraintLayout contains an
 * ImageView, a LinearLayout, a plain View, a TextView and a ProxyBridgeWebView. Both inflate
 * overloads hand the inflated root to bind. bind resolves each child by ID, reuses the root as the
 * layout field, and either constructs the binding or throws an exception naming the first child it
 * could not find.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.webview.ProxyBridgeWebView;

public final class ItemWebviewHomeBinding implements ViewBinding {

  @androidx.annotation.NonNull
  public final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView arrowView;

  @androidx.annotation.NonNull
  public final LinearLayout emptyLayout;

  /**
   * When built by bind, this is the same object as rootView, not a separate child.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout layout;

  @androidx.annotation.NonNull
  public final View lineView;

  @androidx.annotation.NonNull
  public final TextView titleView;

  /**
   * The web view is only referenced here; this class calls nothing on it.
   */
  @androidx.annotation.NonNull
  public final ProxyBridgeWebView webView;

  public ItemWebviewHomeBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView arrowView, @androidx.annotation.NonNull LinearLayout emptyLayout,
      @androidx.annotation.NonNull ConstraintLayout layout, @androidx.annotation.NonNull View lineView,
      @androidx.annotation.NonNull TextView titleView,
      @androidx.annotation.NonNull ProxyBridgeWebView webView) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.emptyLayout = emptyLayout;
    this.layout = layout;
    this.lineView = lineView;
    this.titleView = titleView;
    this.webView = webView;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemWebviewHomeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemWebviewHomeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout root. Attachment follows only
    // when requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_webview_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemWebviewHomeBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Lookups run in the order arrowView, emptyLayout, lineView, titleView, webView. id holds the
    // ID being tried, so the first absent child is the one reported.
    missingId: {
      id = R.id.arrowView;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups; a root that is not a ConstraintLayout
      // throws ClassCastException here, after arrowView and emptyLayout were already found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.webView;
      ProxyBridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ItemWebviewHomeBinding((ConstraintLayout) rootView, arrowView, emptyLayout, layout,
          lineView, titleView, webView);
    }
    // getResourceName turns the numeric ID into the resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
