/*
 * Binds a top bar laid out in a ConstraintLayout: an icon row, a name-and-job row with name and
 * job texts, a round portrait, and a shop row with its text. The two inflate overloads inflate the
 * bar layout and pass its root to bind. bind checks seven child ids one after another. It builds
 * the binding from all seven found views plus the root, or throws with the name of the first
 * absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.base.widget.CircleImageView;

public final class HomeTopBarBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout iconLayout;

    @NonNull
    public final TextView jobView;

    @NonNull
    public final LinearLayout nameJobLayout;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final CircleImageView portraitView;

    @NonNull
    public final LinearLayout shopLayout;

    @NonNull
    public final TextView shopView;

    public HomeTopBarBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout iconLayout, @NonNull TextView jobView,
                             @NonNull LinearLayout nameJobLayout, @NonNull TextView nameView, @NonNull CircleImageView portraitView,
                             @NonNull LinearLayout shopLayout, @NonNull TextView shopView) {
        this.rootView = rootView;
        this.iconLayout = iconLayout;
        this.jobView = jobView;
        this.nameJobLayout = nameJobLayout;
        this.nameView = nameView;
        this.portraitView = portraitView;
        this.shopLayout = shopLayout;
        this.shopView = shopView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeTopBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the inflater returns the bar's own root, which is what
        // bind needs; attaching is done separately below.
        View root = inflater.inflate(R.layout.view_home_top_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeTopBarBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends every failed null check to the same exception code with id
        // already holding the failed id. The next id is set only once the previous view has been
        // found.
        missingId: {
            id = R.id.iconLayout;
            LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
            if (iconLayout != null) {
                id = R.id.jobView;
                TextView jobView = ViewBindings.findChildViewById(rootView, id);
                if (jobView != null) {
                    id = R.id.nameJobLayout;
                    LinearLayout nameJobLayout = ViewBindings.findChildViewById(rootView, id);
                    if (nameJobLayout != null) {
                        id = R.id.nameView;
                        TextView nameView = ViewBindings.findChildViewById(rootView, id);
                        if (nameView != null) {
                            id = R.id.portraitView;
                            // The portrait is assigned to the CircleImageView type, so a view of
                            // another class under portraitView fails this assignment with
                            // ClassCastException.
                            CircleImageView portraitView = ViewBindings.findChildViewById(rootView, id);
                            if (portraitView != null) {
                                id = R.id.shopLayout;
                                LinearLayout shopLayout = ViewBindings.findChildViewById(rootView, id);
                                if (shopLayout != null) {
                                    id = R.id.shopView;
                                    TextView shopView = ViewBindings.findChildViewById(rootView, id);
                                    if (shopView != null) {
                                        // The seven found views are passed in the order of the
                                        // fields, matching the constructor's parameters.
                                        return new HomeTopBarBinding((ConstraintLayout) rootView, iconLayout, jobView, nameJobLayout, nameView, portraitView, shopLayout, shopView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the layout lacks shopLayout, the five earlier lookups succeed and id ends at
        // R.id.shopLayout. shopView is never looked up, and the message carries shopLayout's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
