/*
 * Binds the punch-in screen: a FrameLayout root holding a confirm text, a LoadingFrame, a success
 * icon, success text and a ConstraintLayout success view, a RecyclerView and a time text. The
 * inflate overloads inflate the fragment layout and delegate to bind. bind resolves seven children
 * by id and builds the binding only when all are found. A missing child stops the search and
 * raises an exception naming its id.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.widget.LoadingFrame;

public final class PunchInFragmentBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView confirmView;

    @NonNull
    public final LoadingFrame loading;

    @NonNull
    public final ImageView punchSuccessIcon;

    @NonNull
    public final TextView punchSuccessText;

    @NonNull
    public final ConstraintLayout punchSuccessView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView timeView;

    public PunchInFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView confirmView, @NonNull LoadingFrame loading,
                                  @NonNull ImageView punchSuccessIcon, @NonNull TextView punchSuccessText,
                                  @NonNull ConstraintLayout punchSuccessView, @NonNull RecyclerView recyclerView,
                                  @NonNull TextView timeView) {
        this.rootView = rootView;
        this.confirmView = confirmView;
        this.loading = loading;
        this.punchSuccessIcon = punchSuccessIcon;
        this.punchSuccessText = punchSuccessText;
        this.punchSuccessView = punchSuccessView;
        this.recyclerView = recyclerView;
        this.timeView = timeView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PunchInFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PunchInFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing the parent with attachToRoot false returns the fragment root itself, with layout
        // params derived from the parent.
        View root = inflater.inflate(R.layout.fragment_punch_in, parent, false);
        // A null parent with attachToParent true fails at addView before any binding is made.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PunchInFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in this order: confirmView, loading, punchSuccessIcon, punchSuccessText,
        // punchSuccessView, recyclerView, timeView. Each sets id before searching, so a failure
        // leaves id on the view that was absent.
        missingId: {
            id = R.id.confirmView;
            TextView confirmView = ViewBindings.findChildViewById(rootView, id);
            if (confirmView != null) {
                id = R.id.loading;
                // loading is typed as LoadingFrame, so a view of another class with this id throws
                // ClassCastException here instead of producing the missing-view message.
                LoadingFrame loading = ViewBindings.findChildViewById(rootView, id);
                if (loading != null) {
                    id = R.id.punchSuccessIcon;
                    ImageView punchSuccessIcon = ViewBindings.findChildViewById(rootView, id);
                    if (punchSuccessIcon != null) {
                        id = R.id.punchSuccessText;
                        TextView punchSuccessText = ViewBindings.findChildViewById(rootView, id);
                        if (punchSuccessText != null) {
                            id = R.id.punchSuccessView;
                            ConstraintLayout punchSuccessView = ViewBindings.findChildViewById(rootView, id);
                            if (punchSuccessView != null) {
                                id = R.id.recyclerView;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                if (recyclerView != null) {
                                    id = R.id.timeView;
                                    TextView timeView = ViewBindings.findChildViewById(rootView, id);
                                    if (timeView != null) {
                                        // All seven views were found; they go to the constructor
                                        // in field order, with the root cast to FrameLayout.
                                        return new PunchInFragmentBinding((FrameLayout) rootView, confirmView, loading, punchSuccessIcon, punchSuccessText, punchSuccessView, recyclerView, timeView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if recyclerView is absent, the first five lookups succeed and id is
        // R.id.recyclerView. timeView is never searched, and the exception text ends with
        // recyclerView's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
