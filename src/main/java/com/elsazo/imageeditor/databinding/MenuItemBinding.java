/*
 * Binds the views of a menu row layout under a ConstraintLayout root: icon, badge, divider,
 * selection marker, label and arrow. It follows the inflate-then-bind path of the other bindings.
 * Lookups run in a fixed order, and the first identifier not found is reported in a
 * NullPointerException.
 */
package com.elsazo.imageeditor.databinding;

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

import com.elsazo.imageeditor.ResourceIds;

public final class MenuItemBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final ImageView arrow;

	@NonNull
	public final ImageView badge;

	@NonNull
	public final View divider;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final TextView label;

	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final View selection;

	/**
	 * The parameter order (icon, badge, divider, root, selection, label, arrow) differs from the
	 * field order. bind passes the root both first and as rootLayout, so direct callers must keep
	 * this exact order.
	 */
	public MenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
			@NonNull ImageView badge, @NonNull View divider, @NonNull ConstraintLayout rootLayout,
			@NonNull View selection, @NonNull TextView label, @NonNull ImageView arrow) {
		this.contentLayout = rootView;
		this.arrow = arrow;
		this.badge = badge;
		this.divider = divider;
		this.icon = icon;
		this.label = label;
		this.rootLayout = rootLayout;
		this.selection = selection;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return contentLayout;
	}

	@NonNull
	public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The parent only supplies layout params here. It is attached afterwards only when
		// attachToParent is true, and then parent must not be null.
		View root = inflater.inflate(ResourceIds.LayoutRes.menuItem, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static MenuItemBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = ResourceIds.IdRes.icon;
			ImageView icon = ViewBindings.findChildViewById(rootView, id);
			if (icon == null) {
				break missingId;
			}

			id = ResourceIds.IdRes.secondaryView;
			// The badge is found under IdRes.secondaryView, which StickerEditBinding reads as a
			// TextView. In this layout the view must be an ImageView.
			ImageView badge = ViewBindings.findChildViewById(rootView, id);
			if (badge == null) {
				break missingId;
			}

			id = ResourceIds.IdRes.menuDivider;
			View divider = ViewBindings.findChildViewById(rootView, id);
			if (divider == null) {
				break missingId;
			}

			// Casts the root mid-sequence. A root of another type throws ClassCastException before
			// the selection, label and arrow lookups run.
			ConstraintLayout rootLayout = (ConstraintLayout) rootView;

			id = ResourceIds.IdRes.menuSelection;
			View selection = ViewBindings.findChildViewById(rootView, id);
			if (selection == null) {
				break missingId;
			}

			id = ResourceIds.IdRes.menuLabel;
			TextView label = ViewBindings.findChildViewById(rootView, id);
			if (label == null) {
				break missingId;
			}

			id = ResourceIds.IdRes.menuArrow;
			ImageView arrow = ViewBindings.findChildViewById(rootView, id);
			if (arrow == null) {
				break missingId;
			}

			return new MenuItemBinding(rootLayout, icon, badge, divider, rootLayout, selection, label,
					arrow);
		}
		// Names the identifier that the last lookup failed on, taken from id at the moment of the
		// break.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
