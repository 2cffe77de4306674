/*
 * Binds the sticker editing layout: an icon, two LinearLayout panels, a secondary TextView, the
 * custom StickerEditText and a bottom container, all under a ConstraintLayout root. inflate
 * creates the layout and bind finds each child in a fixed order. The first identifier that is not
 * found is reported by name in a NullPointerException, so a bound instance has every field set.
 */
package com.elsazo.imageeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.imageeditor.ResourceIds;
import com.elsazo.imageeditor.ui.editor.operate.sticker.StickerEditText;

public final class StickerEditBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final ConstraintLayout bottomContainer;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final LinearLayout linearPanel;

	@NonNull
	public final TextView secondaryView;

	/**
	 * bind sets this to the same root view as contentLayout; there is no separate child lookup for
	 * it.
	 */
	@NonNull
	public final ConstraintLayout stickerContainer;

	@NonNull
	public final StickerEditText stickerEdit;

	@NonNull
	public final LinearLayout rightPanel;

	/**
	 * bind passes the root both first and as stickerContainer, so both fields refer to one view.
	 * Direct callers must keep this parameter order, which differs from the field order.
	 */
	public StickerEditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
			@NonNull LinearLayout linearPanel, @NonNull TextView secondaryView,
			@NonNull StickerEditText stickerEdit, @NonNull ConstraintLayout stickerContainer,
			@NonNull LinearLayout rightPanel, @NonNull ConstraintLayout bottomContainer) {
		this.contentLayout = rootView;
		this.bottomContainer = bottomContainer;
		this.icon = icon;
		this.linearPanel = linearPanel;
		this.secondaryView = secondaryView;
		this.stickerContainer = stickerContainer;
		this.stickerEdit = stickerEdit;
		this.rightPanel = rightPanel;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return contentLayout;
	}

	@NonNull
	public static StickerEditBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static StickerEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// When attachToParent is true, parent must be non-null, since it is added to only after
		// inflation.
		View root = inflater.inflate(ResourceIds.LayoutRes.stickerEdit, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static StickerEditBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = ResourceIds.IdRes.icon;
			ImageView icon = ViewBindings.findChildViewById(rootView, id);
			if (icon == null) {
				break missingId;
			}

			id = ResourceIds.IdRes.linearPanel;
			LinearLayout linearPanel = ViewBindings.findChildViewById(rootView, id);
			if (linearPanel == null) {
				break missingId;
			}

			id = ResourceIds.IdRes.secondaryView;
			// The same identifier holds an ImageView in the menu row layout. In this layout it
			// must be a TextView.
			TextView secondaryView = ViewBindings.findChildViewById(rootView, id);
			if (secondaryView == null) {
				break missingId;
			}

			id = ResourceIds.IdRes.stickerEdit;
			// The layout must declare a StickerEditText, or a subclass of it, under this
			// identifier. Any other view type fails at this assignment.
			StickerEditText stickerEdit = ViewBindings.findChildViewById(rootView, id);
			if (stickerEdit == null) {
				break missingId;
			}

			// A root that is not a ConstraintLayout throws ClassCastException here, after the
			// first four lookups have passed.
			ConstraintLayout rootLayout = (ConstraintLayout) rootView;

			id = ResourceIds.IdRes.rightPanel;
			LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
			if (rightPanel == null) {
				break missingId;
			}

			id = ResourceIds.IdRes.bottomContainer;
			ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
			if (bottomContainer == null) {
				break missingId;
			}

			return new StickerEditBinding(rootLayout, icon, linearPanel, secondaryView, stickerEdit,
					rootLayout, rightPanel, bottomContainer);
		}
		// Reports the identifier of the lookup that broke out of the block.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
