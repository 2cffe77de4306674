/*
 * Binds a ranking column layout: a LinearLayout root holding a category title, a FontTextView tag,
 * a "more" icon, a text view for the empty state and a nested LinearLayout for the ranking list.
 * bind finds all five children in field order and, on the first missing one, throws a
 * NullPointerException carrying that id's resource name. The inflate overloads create
 * item_home_biz_ranking_column and defer to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.base.widget.FontTextView;

public final class ItemHomeBizRankingColumnBinding implements ViewBinding {
    
    @NonNull
    public final LinearLayout rootView;
    
    @NonNull
    public final TextView categoryTitleView;
    
    @NonNull
    public final TextView emptyView;
    
    @NonNull
    public final ImageView moreView;
    
    /**
     * A nested LinearLayout found by id under the root, a separate view from rootView.
     */
    @NonNull
    public final LinearLayout rankListView;
    
    @NonNull
    public final FontTextView tagView;
    
    public ItemHomeBizRankingColumnBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryTitleView, @NonNull TextView emptyView, @NonNull ImageView moreView, @NonNull LinearLayout rankListView, @NonNull FontTextView tagView) {
        this.rootView = rootView;
        this.categoryTitleView = categoryTitleView;
        this.emptyView = emptyView;
        this.moreView = moreView;
        this.rankListView = rankListView;
        this.tagView = tagView;
    }
    
    @NonNull
    public static ItemHomeBizRankingColumnBinding bind(@NonNull View rootView) {
        // Every lookup writes id before searching, so after a break the value left in id is
        // exactly the child that was not found.
        int id;
        missingId: {
            id = R.id.categoryTitleView;
            TextView categoryTitleView = ViewBindings.findChildViewById(rootView, id);
            if (categoryTitleView == null) {
                break missingId;
            }
            
            // Bound as a plain TextView here, while FragmentDataBinding binds an id of the same
            // name as an EmptyView; each binding checks only its own layout.
            id = R.id.emptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            
            id = R.id.moreView;
            ImageView moreView = ViewBindings.findChildViewById(rootView, id);
            if (moreView == null) {
                break missingId;
            }
            
            id = R.id.rankListView;
            LinearLayout rankListView = ViewBindings.findChildViewById(rootView, id);
            if (rankListView == null) {
                break missingId;
            }
            
            id = R.id.tagView;
            // tagView is bound as a FontTextView; a plain TextView with this id would fail the
            // cast here with a ClassCastException.
            FontTextView tagView = ViewBindings.findChildViewById(rootView, id);
            if (tagView == null) {
                break missingId;
            }
            
            // The root must be a LinearLayout for this cast.
            return new ItemHomeBizRankingColumnBinding((LinearLayout) rootView, categoryTitleView,
                    emptyView, moreView, rankListView, tagView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    public static ItemHomeBizRankingColumnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ItemHomeBizRankingColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps root as the column's own view; when attachToParent is
        // true, parent must not be null for addView.
        View root = inflater.inflate(R.layout.item_home_biz_ranking_column, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
