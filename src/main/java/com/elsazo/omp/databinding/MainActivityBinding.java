/*
 * Wraps the activity_main layout. Its root DrawerLayout is exposed twice, as rootView and as
 * drawerView, along with the layout_mine FrameLayout. bind requires only that FrameLayout to be
 * present.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.elsazo.omp.R;

public final class MainActivityBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    public final DrawerLayout rootView;
    /**
     * Always the same object as rootView, because bind passes the cast root for both parameters.
     */
    @androidx.annotation.NonNull
    public final DrawerLayout drawerView;
    @androidx.annotation.NonNull
    public final FrameLayout layoutMine;

    public MainActivityBinding(@androidx.annotation.NonNull DrawerLayout drawerLayout, @androidx.annotation.NonNull DrawerLayout drawerLayout2, @androidx.annotation.NonNull FrameLayout frameLayout) {
        this.rootView = drawerLayout;
        this.drawerView = drawerLayout2;
        this.layoutMine = frameLayout;
    }

    @androidx.annotation.NonNull
    public static MainActivityBinding bind(@androidx.annotation.NonNull View view) {
        // The root is cast first, so a root that is not a DrawerLayout fails with
        // ClassCastException before layout_mine is checked.
        DrawerLayout drawerLayout = (DrawerLayout) view;
        FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.layout_mine);
        if (frameLayout != null) {
            return new MainActivityBinding(drawerLayout, drawerLayout, frameLayout);
        }
        // With a single required child there is no tracking variable; the missing ID is named
        // directly.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.layout_mine)));
    }

    @androidx.annotation.NonNull
    public static MainActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @androidx.annotation.NonNull
    public DrawerLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static MainActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only LayoutParams; attaching below is done by hand and requires a
        // non-null parent when attachToParent is true.
        View inflate = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
