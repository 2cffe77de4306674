/*
 * Gives typed access to the views of the image editor layout. inflate builds the layout, and bind
 * resolves each required child by identifier, wrapping the toolbar, panel and bottom bar views in
 * their own nested bindings. bind checks the children in a fixed order and stops at the first one
 * that is missing, throwing with that child's resource name. So a binding object is only built by
 * bind once every child lookup has succeeded.
 */
package com.elsazo.imageeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.imageeditor.ResourceIds;
import com.elsazo.imageeditor.ui.editor.widget.ImageEditorView;

public final class ImageEditorBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final ImageOverlayBinding bottomBar;

	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final ToolItemBinding panel;

	@NonNull
	public final ProgressBar progressBar;

	@NonNull
	public final ImageEditorView imageEditor;

	@NonNull
	public final EditorToolbarBinding toolbar;

	/**
	 * bind passes the same ConstraintLayout as both rootView and rootLayout, so contentLayout and
	 * rootLayout end up referring to one view.
	 */
	public ImageEditorBinding(@NonNull ConstraintLayout rootView,
	                          @NonNull EditorToolbarBinding toolbar,
	                          @NonNull ImageEditorView imageEditor,
	                          @NonNull ProgressBar progressBar,
	                          @NonNull ConstraintLayout rootLayout,
	                          @NonNull ToolItemBinding panel,
	                          @NonNull ImageOverlayBinding bottomBar) {
		this.contentLayout = rootView;
		this.bottomBar = bottomBar;
		this.rootLayout = rootLayout;
		this.panel = panel;
		this.progressBar = progressBar;
		this.imageEditor = imageEditor;
		this.toolbar = toolbar;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return contentLayout;
	}

	@NonNull
	public static ImageEditorBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ImageEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Passing the parent with attachToParent false lets the inflater use it for the root's
		// layout params without adding the root. The root is added afterwards only on request, so
		// parent must be non-null whenever attachToParent is true.
		View root = inflater.inflate(ResourceIds.LayoutRes.imageEditor, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ImageEditorBinding bind(@NonNull View rootView) {
		int id;
		// id always holds the identifier of the lookup in progress. Each failed lookup breaks out
		// of this labeled block, so the code after it can report which view was missing.
		missingId: {
			id = ResourceIds.IdRes.toolbar;
			View toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}
			EditorToolbarBinding bindingToolbar = EditorToolbarBinding.bind(toolbar);

			id = ResourceIds.IdRes.imageEditor;
			ImageEditorView imageEditor = ViewBindings.findChildViewById(rootView, id);
			if (imageEditor == null) {
				break missingId;
			}

			id = ResourceIds.IdRes.progressBar;
			ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) {
				break missingId;
			}

			// Casts the root itself. A root that is not a ConstraintLayout throws
			// ClassCastException here, after the toolbar, editor and progress bar lookups have
			// already passed.
			ConstraintLayout rootLayout = (ConstraintLayout) rootView;

			id = ResourceIds.IdRes.panel;
			View panel = ViewBindings.findChildViewById(rootView, id);
			if (panel == null) {
				break missingId;
			}
			ToolItemBinding bindingPanel = ToolItemBinding.bind(panel);

			id = ResourceIds.IdRes.bottomBar;
			View bottomBar = ViewBindings.findChildViewById(rootView, id);
			if (bottomBar == null) {
				break missingId;
			}
			ImageOverlayBinding bindingBottomBar = ImageOverlayBinding.bind(bottomBar);

			return new ImageEditorBinding(rootLayout, bindingToolbar, imageEditor, progressBar,
					rootLayout, bindingPanel, bindingBottomBar);
		}
		// getResourceName turns the identifier of the failed lookup into its full
		// package:type/name form for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
