/*
 * Wraps the view tree of R.layout.fragment_mine, whose root is a ConstraintLayout, and exposes
 * fourteen of its descendants as final typed fields. Callers either inflate the layout through one
 * of the two inflate overloads, both of which end in bind, or pass an already inflated tree
 * straight to bind. bind resolves every id in a fixed order. It either builds a binding with all
 * references found or throws, so an instance built by that path never holds a null field. The
 * references are captured once, so views later swapped into the tree are not reflected here.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.base.widget.CircleImageView;
import com.elsazo.omp.modules.common.widget.LoadingFrame;

public final class FragmentMineBinding implements ViewBinding {

    /**
     * Root of the inflated layout, and the same reference that getRoot returns. bind casts the
     * incoming view to ConstraintLayout, so a root of any other class throws ClassCastException
     * there.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrowView;

    @NonNull
    public final View clickCard;

    @NonNull
    public final View greyCard;

    @NonNull
    public final Guideline guidelineHorizontal;

    @NonNull
    public final Guideline guidelineVertical;

    @NonNull
    public final RecyclerView identityList;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView jobView;

    @NonNull
    public final LoadingFrame loadingView;

    @NonNull
    public final LinearLayout nameJobLayout;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final CircleImageView portraitView;

    @NonNull
    public final ConstraintLayout rightLayout;

    @NonNull
    public final View whiteCard;

    public FragmentMineBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ImageView arrowView, @NonNull View clickCard, @NonNull View greyCard,
                               @NonNull Guideline guidelineHorizontal, @NonNull Guideline guidelineVertical,
                               @NonNull RecyclerView identityList, @NonNull RecyclerView itemList,
                               @NonNull TextView jobView, @NonNull LoadingFrame loadingView,
                               @NonNull LinearLayout nameJobLayout, @NonNull TextView nameView,
                               @NonNull CircleImageView portraitView, @NonNull ConstraintLayout rightLayout,
                               @NonNull View whiteCard) {
        this.rootView = rootView;
        this.arrowView = arrowView;
        this.clickCard = clickCard;
        this.greyCard = greyCard;
        this.guidelineHorizontal = guidelineHorizontal;
        this.guidelineVertical = guidelineVertical;
        this.identityList = identityList;
        this.itemList = itemList;
        this.jobView = jobView;
        this.loadingView = loadingView;
        this.nameJobLayout = nameJobLayout;
        this.nameView = nameView;
        this.portraitView = portraitView;
        this.rightLayout = rightLayout;
        this.whiteCard = whiteCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout parameters from the XML are not turned into
     * LayoutParams until the view is added to a container.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Always inflates with attachToRoot false, so the inflater returns the layout root rather
        // than the parent. A non-null parent is still used to build matching LayoutParams for that
        // root.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        // Attaching is done by hand after inflation. parent must be non-null whenever
        // attachToParent is true, otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // Assigned before each search, so when a lookup fails and the block is left, it names
        // exactly the view that was missing.
        int id;
        // A break here skips the constructor and falls through to the error path. Lookups run in
        // field order and stop at the first miss. For example, with arrowView and click_card
        // present but grey_card absent, id is R.id.grey_card at the break and no later ids are
        // searched.
        missingId:
        {
            id = R.id.arrowView;
            ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
            if (arrowView == null) {
                break missingId;
            }

            id = R.id.click_card;
            View clickCard = ViewBindings.findChildViewById(rootView, id);
            if (clickCard == null) {
                break missingId;
            }

            id = R.id.grey_card;
            View greyCard = ViewBindings.findChildViewById(rootView, id);
            if (greyCard == null) {
                break missingId;
            }

            id = R.id.guideline_horizontal;
            Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (guidelineHorizontal == null) {
                break missingId;
            }

            id = R.id.guideline_vertical;
            Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
            if (guidelineVertical == null) {
                break missingId;
            }

            id = R.id.identity_list;
            RecyclerView identityList = ViewBindings.findChildViewById(rootView, id);
            if (identityList == null) {
                break missingId;
            }

            id = R.id.item_list;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.jobView;
            TextView jobView = ViewBindings.findChildViewById(rootView, id);
            if (jobView == null) {
                break missingId;
            }

            id = R.id.loadingView;
            LoadingFrame loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.nameJobLayout;
            LinearLayout nameJobLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameJobLayout == null) {
                break missingId;
            }

            id = R.id.nameView;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.portraitView;
            CircleImageView portraitView = ViewBindings.findChildViewById(rootView, id);
            if (portraitView == null) {
                break missingId;
            }

            id = R.id.rightLayout;
            ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.white_card;
            View whiteCard = ViewBindings.findChildViewById(rootView, id);
            if (whiteCard == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups found a view. The cast throws
            // ClassCastException if the root passed in is not a ConstraintLayout.
            return new FragmentMineBinding((ConstraintLayout) rootView, arrowView, clickCard,
                greyCard, guidelineHorizontal, guidelineVertical, identityList, itemList, jobView,
                loadingView, nameJobLayout, nameView, portraitView, rightLayout, whiteCard);
        }
        // getResourceName returns the full package:type/entry form, so the grey_card example
        // produces a message ending in id/grey_card.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that drops a required id therefore fails here at bind time, not later when the
        // field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
