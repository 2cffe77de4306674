/*
 * Gives typed access to the views of the dialog_check_in_tip layout: a FrameLayout root, two
 * ImageViews, a divider View and eleven TextViews. Ten of those TextViews form value and tag
 * pairs. inflate creates the tree and forwards its root to bind, which resolves each of the
 * fourteen children by id and builds the binding only when all are present. Lookups run one after
 * another, so the first absent id stops the chain and is the one reported; views after it are
 * never searched. All fields are final, so a binding keeps referring to the views it was built
 * with.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsazo.omp.R;

public final class CheckInTipDialogBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  public final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView backgroundView;

  @androidx.annotation.NonNull
  public final ImageView closeIconView;

  @androidx.annotation.NonNull
  public final View lineView;

  @androidx.annotation.NonNull
  public final TextView nextView;

  @androidx.annotation.NonNull
  public final TextView shopView;

  @androidx.annotation.NonNull
  public final TextView shopTagView;

  @androidx.annotation.NonNull
  public final TextView signAddressView;

  @androidx.annotation.NonNull
  public final TextView signAddressTagView;

  @androidx.annotation.NonNull
  public final TextView signTimeView;

  @androidx.annotation.NonNull
  public final TextView signTimeTagView;

  @androidx.annotation.NonNull
  public final TextView signTypeView;

  @androidx.annotation.NonNull
  public final TextView signTypeTagView;

  @androidx.annotation.NonNull
  public final TextView typeView;

  @androidx.annotation.NonNull
  public final TextView typeTagView;

  /**
   * Stores the given views as they are. The NonNull annotations are not enforced at run time, so a
   * null passed here is not caught; bind is the path that ensures all fourteen are non-null.
   */
  public CheckInTipDialogBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull ImageView backgroundView,
      @androidx.annotation.NonNull ImageView closeIconView, @androidx.annotation.NonNull View lineView,
      @androidx.annotation.NonNull TextView nextView, @androidx.annotation.NonNull TextView shopView,
      @androidx.annotation.NonNull TextView shopTagView,
      @androidx.annotation.NonNull TextView signAddressView,
      @androidx.annotation.NonNull TextView signAddressTagView,
      @androidx.annotation.NonNull TextView signTimeView,
      @androidx.annotation.NonNull TextView signTimeTagView,
      @androidx.annotation.NonNull TextView signTypeView,
      @androidx.annotation.NonNull TextView signTypeTagView, @androidx.annotation.NonNull TextView typeView,
      @androidx.annotation.NonNull TextView typeTagView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.closeIconView = closeIconView;
    this.lineView = lineView;
    this.nextView = nextView;
    this.shopView = shopView;
    this.shopTagView = shopTagView;
    this.signAddressView = signAddressView;
    this.signAddressTagView = signAddressTagView;
    this.signTimeView = signTimeView;
    this.signTimeTagView = signTimeTagView;
    this.signTypeView = signTypeView;
    this.signTypeTagView = signTypeTagView;
    this.typeView = typeView;
    this.typeTagView = typeTagView;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CheckInTipDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CheckInTipDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the dialog root itself. When parent is null, as
    // the one-argument inflate passes, the root gets no layout params from a parent.
    View root = inflater.inflate(R.layout.dialog_check_in_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CheckInTipDialogBinding bind(@androidx.annotation.NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The layout ids use their own names, for example R.id.close_iv fills closeIconView and
      // R.id.next_tv fills nextView. The field name alone therefore does not tell which id is
      // looked up.
      id = R.id.background;
      // findChildViewById returns null rather than throwing when no view under rootView has the
      // id, and the null checks rely on that.
      ImageView backgroundView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeIconView == null) {
        break missingId;
      }

      id = R.id.line;
      // The divider is kept as a plain View, so no cast is made and any view type with this id is
      // accepted.
      View lineView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nextView == null) {
        break missingId;
      }

      id = R.id.shop;
      TextView shopView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shopView == null) {
        break missingId;
      }

      id = R.id.shop_tag;
      TextView shopTagView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shopTagView == null) {
        break missingId;
      }

      id = R.id.sign_address;
      TextView signAddressView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (signAddressView == null) {
        break missingId;
      }

      id = R.id.sign_address_tag;
      TextView signAddressTagView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (signAddressTagView == null) {
        break missingId;
      }

      id = R.id.sign_time;
      TextView signTimeView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (signTimeView == null) {
        break missingId;
      }

      id = R.id.sign_time_tag;
      TextView signTimeTagView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (signTimeTagView == null) {
        break missingId;
      }

      id = R.id.sign_type;
      TextView signTypeView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (signTypeView == null) {
        break missingId;
      }

      id = R.id.sign_type_tag;
      TextView signTypeTagView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (signTypeTagView == null) {
        break missingId;
      }

      id = R.id.type;
      TextView typeView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      id = R.id.type_tag;
      TextView typeTagView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (typeTagView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Most of them are TextViews, so two
      // swapped arguments would still compile but put the wrong views in the fields.
      return new CheckInTipDialogBinding((FrameLayout) rootView, backgroundView, closeIconView,
          lineView, nextView, shopView, shopTagView, signAddressView, signAddressTagView,
          signTimeView, signTimeTagView, signTypeView, signTypeTagView, typeView, typeTagView);
    }
    // Reached only through a break, with id still set to the lookup that returned null. For
    // example, if shop_tag is missing, id equals R.id.shop_tag and the message carries its
    // resource name, while sign_address and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
