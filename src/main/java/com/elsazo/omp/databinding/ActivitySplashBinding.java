/*
 * Binds the activity_splash layout, a FrameLayout holding two ImageViews, logo and slogan. inflate
 * creates the tree and passes it to bind. bind resolves both children by id in order and throws
 * naming whichever is missing first, so a returned binding has every field set.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final ImageView slogan;

    public ActivitySplashBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2) {
        this.rootView = frameLayout;
        this.logo = imageView;
        this.slogan = imageView2;
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view) {
        // i is updated before each lookup so a failure reports that id. If logo resolves but
        // slogan does not, the message names R.id.slogan.
        int i = R.id.logo;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.logo);
        if (imageView != null) {
            i = R.id.slogan;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.slogan);
            if (imageView2 != null) {
                // The root is cast rather than looked up. A root that is not a FrameLayout fails
                // here with ClassCastException.
                return new ActivitySplashBinding((FrameLayout) view, imageView, imageView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // When z is true, viewGroup must be non-null, since addView is called on it after
        // inflation.
        View inflate = layoutInflater.inflate(R.layout.activity_splash, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
