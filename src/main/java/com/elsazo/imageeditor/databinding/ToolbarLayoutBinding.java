/*
 * Binds a toolbar layout whose LinearLayout root holds a content LinearLayout and a toolbar icon.
 * inflate and bind work as in the other bindings, throwing with the resource name of the first
 * identifier not found.
 */
package com.elsazo.imageeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.imageeditor.ResourceIds;

public final class ToolbarLayoutBinding implements ViewBinding {
	@NonNull
	public final LinearLayout contentLayout;

	@NonNull
	public final LinearLayout content;

	@NonNull
	public final ImageView toolbarIcon;

	public ToolbarLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
			@NonNull ImageView toolbarIcon) {
		this.contentLayout = rootView;
		this.content = content;
		this.toolbarIcon = toolbarIcon;
	}

	@NonNull
	@Override
	public LinearLayout getRoot() {
		return contentLayout;
	}

	@NonNull
	public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The parent is used for layout params only and is attached afterwards on request. A null
		// parent with attachToParent true fails.
		View root = inflater.inflate(ResourceIds.LayoutRes.toolbarLayout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ToolbarLayoutBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = ResourceIds.IdRes.linearPanel;
			// The content field is looked up under IdRes.linearPanel, not under an identifier
			// named content.
			LinearLayout content = ViewBindings.findChildViewById(rootView, id);
			if (content == null) {
				break missingId;
			}

			id = ResourceIds.IdRes.toolbarIcon;
			ImageView toolbarIcon = ViewBindings.findChildViewById(rootView, id);
			if (toolbarIcon == null) {
				break missingId;
			}

			// The root is cast only here, after both lookups succeed. A root of another type
			// throws ClassCastException instead of the missing-view exception.
			return new ToolbarLayoutBinding((LinearLayout) rootView, content, toolbarIcon);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
