/*
 * Binds the views of R.layout.item_sale_home into final fields so that item code can set texts and
 * visibility without repeated lookups. inflate builds the layout and passes its root to bind. bind
 * fills twenty-one fields by child lookup and takes the remaining container field from the root
 * itself, then calls the constructor. A missing child stops binding with an exception that names
 * the absent ID. The root and the container field end up as the same ConstraintLayout object,
 * which getRoot returns.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.widget.DrawableTextView;

public final class ItemSaleHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final View dot;

  @NonNull
  public final TextView endContent;

  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final DrawableTextView endSubContent;

  @NonNull
  public final TextView endTitle;

  @NonNull
  public final Guideline guide;

  /**
   * The same object as rootView. bind takes it from the root rather than through a child lookup.
   */
  @NonNull
  public final ConstraintLayout itemSaleHomeContainerView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView middleContent;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final DrawableTextView middleSubContent;

  @NonNull
  public final TextView middleTitle;

  @NonNull
  public final TextView startContent;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final DrawableTextView startSubContent;

  @NonNull
  public final TextView startTitle;

  @NonNull
  public final TextView subEndContent;

  @NonNull
  public final TextView subEndTitle;

  @NonNull
  public final TextView subStartContent;

  @NonNull
  public final TextView subStartTitle;

  @NonNull
  public final TextView title;

  /**
   * Arguments are stored by position, and many share a type (TextView, LinearLayout,
   * DrawableTextView). Swapping two of them in a call compiles but binds the wrong views, so bind
   * passes them in exactly the parameter order.
   */
  public ItemSaleHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentView,
      @NonNull View dot, @NonNull TextView endContent, @NonNull LinearLayout endLayout,
      @NonNull DrawableTextView endSubContent, @NonNull TextView endTitle, @NonNull Guideline guide,
      @NonNull ConstraintLayout itemSaleHomeContainerView, @NonNull View line,
      @NonNull TextView middleContent, @NonNull LinearLayout middleLayout,
      @NonNull DrawableTextView middleSubContent, @NonNull TextView middleTitle,
      @NonNull TextView startContent, @NonNull LinearLayout startLayout,
      @NonNull DrawableTextView startSubContent, @NonNull TextView startTitle,
      @NonNull TextView subEndContent, @NonNull TextView subEndTitle,
      @NonNull TextView subStartContent, @NonNull TextView subStartTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.dot = dot;
    this.endContent = endContent;
    this.endLayout = endLayout;
    this.endSubContent = endSubContent;
    this.endTitle = endTitle;
    this.guide = guide;
    this.itemSaleHomeContainerView = itemSaleHomeContainerView;
    this.line = line;
    this.middleContent = middleContent;
    this.middleLayout = middleLayout;
    this.middleSubContent = middleSubContent;
    this.middleTitle = middleTitle;
    this.startContent = startContent;
    this.startLayout = startLayout;
    this.startSubContent = startSubContent;
    this.startTitle = startTitle;
    this.subEndContent = subEndContent;
    this.subEndTitle = subEndTitle;
    this.subStartContent = subStartContent;
    this.subStartTitle = subStartTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the item root is detached and has no container layout params until
   * the caller adds it.
   */
  @NonNull
  public static ItemSaleHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the view afterwards, so root stays the item's own
   * layout root, which bind needs. An attaching inflate would return parent instead.
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ItemSaleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sale_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and id is set before each one, so the exception names the first
   * missing view in this order. The root cast for the container happens after the guide lookup. A
   * root that is not a ConstraintLayout therefore fails with ClassCastException there, even if
   * views checked later are missing.
   */
  @NonNull
  public static ItemSaleHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentView;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dot;
      View dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      // These R.id constants must match the layout IDs exactly, including the capital L in
      // end_Layout, middle_Layout and start_Layout, while the field names use camel case. A
      // renamed ID breaks compilation here.
      id = R.id.end_content;
      TextView endContent = ViewBindings.findChildViewById(rootView, id);
      if (endContent == null) {
        break missingId;
      }

      id = R.id.end_Layout;
      LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.end_sub_content;
      DrawableTextView endSubContent = ViewBindings.findChildViewById(rootView, id);
      if (endSubContent == null) {
        break missingId;
      }

      id = R.id.end_title;
      TextView endTitle = ViewBindings.findChildViewById(rootView, id);
      if (endTitle == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById only searches below rootView. This
      // step sets no id, but id is read only after a break, and the next step overwrites it.
      ConstraintLayout itemSaleHomeContainerView = (ConstraintLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.middle_content;
      TextView middleContent = ViewBindings.findChildViewById(rootView, id);
      if (middleContent == null) {
        break missingId;
      }

      id = R.id.middle_Layout;
      LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.middle_sub_content;
      DrawableTextView middleSubContent = ViewBindings.findChildViewById(rootView, id);
      if (middleSubContent == null) {
        break missingId;
      }

      id = R.id.middle_title;
      TextView middleTitle = ViewBindings.findChildViewById(rootView, id);
      if (middleTitle == null) {
        break missingId;
      }

      id = R.id.start_content;
      TextView startContent = ViewBindings.findChildViewById(rootView, id);
      if (startContent == null) {
        break missingId;
      }

      id = R.id.start_Layout;
      LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.start_sub_content;
      DrawableTextView startSubContent = ViewBindings.findChildViewById(rootView, id);
      if (startSubContent == null) {
        break missingId;
      }

      id = R.id.start_title;
      TextView startTitle = ViewBindings.findChildViewById(rootView, id);
      if (startTitle == null) {
        break missingId;
      }

      id = R.id.sub_end_content;
      TextView subEndContent = ViewBindings.findChildViewById(rootView, id);
      if (subEndContent == null) {
        break missingId;
      }

      id = R.id.sub_end_title;
      TextView subEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (subEndTitle == null) {
        break missingId;
      }

      id = R.id.sub_start_content;
      TextView subStartContent = ViewBindings.findChildViewById(rootView, id);
      if (subStartContent == null) {
        break missingId;
      }

      id = R.id.sub_start_title;
      TextView subStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (subStartTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast again here, although itemSaleHomeContainerView already holds that cast.
      // Both fields refer to one object.
      return new ItemSaleHomeBinding((ConstraintLayout) rootView, contentView, dot, endContent,
          endLayout, endSubContent, endTitle, guide, itemSaleHomeContainerView, line, middleContent,
          middleLayout, middleSubContent, middleTitle, startContent, startLayout, startSubContent,
          startTitle, subEndContent, subEndTitle, subStartContent, subStartTitle, title);
    }
    // Reached only by a break, with id still holding the ID whose lookup returned null.
    // getResourceName expands it to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
