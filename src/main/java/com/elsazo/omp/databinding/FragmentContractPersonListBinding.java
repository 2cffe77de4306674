/*
 * Binds the fragment_contract_person_list layout, whose ConstraintLayout root holds an EmptyView,
 * a RecyclerView and a TextView for a result tip. Both inflate paths end in bind. bind resolves
 * the three children in order and stops at the first absent one, throwing an exception that
 * carries its resource name.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.common.widget.EmptyView;

public final class FragmentContractPersonListBinding implements ViewBinding {

    @NonNull
    public final EmptyView emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView resultTipView;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The parameter order must match the call in bind: root first, then the empty view, the list
     * and the tip text.
     */
    public FragmentContractPersonListBinding(@NonNull ConstraintLayout constraintLayout, @NonNull EmptyView emptyView, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.resultTipView = textView;
    }

    @NonNull
    public static FragmentContractPersonListBinding bind(@NonNull View view) {
        // For example, if emptyView and recyclerView are found but resultTipView is not, i ends as
        // R.id.resultTipView and getResourceName turns it into the readable name used in the
        // message.
        int i = R.id.emptyView;
        EmptyView emptyView = (EmptyView) ViewBindings.findChildViewById(view, R.id.emptyView);
        if (emptyView != null) {
            i = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView != null) {
                i = R.id.resultTipView;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.resultTipView);
                if (textView != null) {
                    // ClassCastException results if the root is not a ConstraintLayout.
                    return new FragmentContractPersonListBinding((ConstraintLayout) view, emptyView, recyclerView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentContractPersonListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentContractPersonListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attach is false, so viewGroup supplies layout params only; the explicit addView
        // afterwards needs viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.fragment_contract_person_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
