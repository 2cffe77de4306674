/*
 * Wraps the map fragment layout, a FrameLayout root holding one TextureMapView. inflate parses the
 * layout and passes it to bind, which needs the map view under R.id.mapView and throws a
 * NullPointerException naming that id otherwise.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.elsazo.omp.R;

public final class FragmentMapBinding implements ViewBinding {
    @NonNull
    public final TextureMapView mapView;
    @NonNull
    public final FrameLayout rootView;

    public FragmentMapBinding(@NonNull FrameLayout rootView, @NonNull TextureMapView mapView) {
        this.rootView = rootView;
        this.mapView = mapView;
    }

    @NonNull
    public static FragmentMapBinding bind(@NonNull View view) {
        // With a single required child there is no missingId tracking, so the throw below always
        // names R.id.mapView.
        TextureMapView textureMapView = (TextureMapView) ViewBindings.findChildViewById(view, R.id.mapView);
        if (textureMapView != null) {
            return new FragmentMapBinding((FrameLayout) view, textureMapView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.mapView)));
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so that addView below does the attaching, and only on
        // request. A null parent with attachToParent true makes addView throw.
        View inflate = inflater.inflate(R.layout.fragment_map, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
