/*
 * Wraps the city picker screen's layout, turning fourteen views into typed final fields so callers
 * need no repeated id lookups. Callers either use inflate, which builds the view tree and hands it
 * to bind, or call bind on a tree that already exists. bind looks the views up in a fixed order
 * and throws a NullPointerException naming the first absent one, so any binding it returns has
 * every field set. The root is also stored as containerLayout, so those two fields always refer to
 * the same object.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.recommend.city.view.SideIndexBar;

public final class ActivityCityPickerBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; bind fills it and containerLayout from the same
     * cast root.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final ImageView backView;
    @androidx.annotation.NonNull
    public final TextView cancelView;
    @androidx.annotation.NonNull
    public final ConstraintLayout containerLayout;
    @androidx.annotation.NonNull
    public final RecyclerView cityRecyclerview;
    @androidx.annotation.NonNull
    public final ImageView clearView;
    @androidx.annotation.NonNull
    public final TextView inputView;
    @androidx.annotation.NonNull
    public final TextView overlayView;
    @androidx.annotation.NonNull
    public final View searchInputLine;
    @androidx.annotation.NonNull
    public final EditText searchInputView;
    @androidx.annotation.NonNull
    public final ConstraintLayout searchLayout;
    @androidx.annotation.NonNull
    public final RecyclerView searchRecyclerView;
    @androidx.annotation.NonNull
    public final ConstraintLayout searchResultLayout;
    @androidx.annotation.NonNull
    public final SideIndexBar sideIndexView;
    /**
     * Only stores references and checks nothing; the non-null guarantee comes from bind, which
     * calls this only after every lookup has succeeded.
     */
    public ActivityCityPickerBinding(
            @androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ImageView backView,
            @androidx.annotation.NonNull TextView cancelView,
            @androidx.annotation.NonNull ConstraintLayout containerLayout,
            @androidx.annotation.NonNull RecyclerView cityRecyclerview,
            @androidx.annotation.NonNull ImageView clearView,
            @androidx.annotation.NonNull TextView inputView,
            @androidx.annotation.NonNull TextView overlayView,
            @androidx.annotation.NonNull View searchInputLine,
            @androidx.annotation.NonNull EditText searchInputView,
            @androidx.annotation.NonNull ConstraintLayout searchLayout,
            @androidx.annotation.NonNull RecyclerView searchRecyclerView,
            @androidx.annotation.NonNull ConstraintLayout searchResultLayout,
            @androidx.annotation.NonNull SideIndexBar sideIndexView) {
        this.rootView = rootView;
        this.backView = backView;
        this.cancelView = cancelView;
        this.containerLayout = containerLayout;
        this.cityRecyclerview = cityRecyclerview;
        this.clearView = clearView;
        this.inputView = inputView;
        this.overlayView = overlayView;
        this.searchInputLine = searchInputLine;
        this.searchInputView = searchInputView;
        this.searchLayout = searchLayout;
        this.searchRecyclerView = searchRecyclerView;
        this.searchResultLayout = searchResultLayout;
        this.sideIndexView = sideIndexView;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object that containerLayout holds.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityCityPickerBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // container and stays detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityCityPickerBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent but never lets the inflater attach: the parent only supplies layout params
        // for the root, and attaching is done separately below, so bind sees the same tree either
        // way.
        View root = inflater.inflate(R.layout.activity_city_picker, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; a null parent with true
            // throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityCityPickerBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the id of the lookup in progress; when a check fails, control leaves the labelled
        // block with id still set to that view, which the error message below then names.
        int id;
        missingId: {
            id = R.id.backView;
            // Looks up a view with this id below the root; a null result means the layout lacks it
            // and ends the chain.
            ImageView backView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (backView != null) {
                id = R.id.cancelView;
                TextView cancelView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (cancelView != null) {
                    // The root is cast, not looked up; a root that is not a ConstraintLayout
                    // throws ClassCastException here, but only after backView and cancelView were
                    // found.
                    ConstraintLayout containerLayout = (ConstraintLayout) rootView;
                    id = R.id.cityRecyclerview;
                    RecyclerView cityRecyclerview = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (cityRecyclerview != null) {
                        id = R.id.clearView;
                        ImageView clearView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (clearView != null) {
                            id = R.id.inputView;
                            TextView inputView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (inputView != null) {
                                id = R.id.overlayView;
                                TextView overlayView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (overlayView != null) {
                                    id = R.id.searchInputLine;
                                    View searchInputLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (searchInputLine != null) {
                                        id = R.id.searchInputView;
                                        EditText searchInputView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (searchInputView != null) {
                                            id = R.id.searchLayout;
                                            ConstraintLayout searchLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (searchLayout != null) {
                                                id = R.id.searchRecyclerView;
                                                RecyclerView searchRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (searchRecyclerView != null) {
                                                    id = R.id.searchResultLayout;
                                                    ConstraintLayout searchResultLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (searchResultLayout != null) {
                                                        id = R.id.sideIndexView;
                                                        SideIndexBar sideIndexView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (sideIndexView != null) {
                                                            // Reached only when all twelve lookups returned
                                                            // non-null; the root is cast again to fill rootView.
                                                            return new ActivityCityPickerBinding((ConstraintLayout) rootView, backView, cancelView, containerLayout, cityRecyclerview, clearView, inputView, overlayView, searchInputLine, searchInputView, searchLayout, searchRecyclerView, searchResultLayout, sideIndexView);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view up to searchInputView is found but searchLayout is missing, id
        // equals R.id.searchLayout and the message ends with its full resource name in
        // package:id/searchLayout form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
