/*
 * Binds an item_search_article row with an icon and a title under a LinearLayout root, and the
 * root is exposed twice, as rootView and as rootContainer. bind finds the two children by id and
 * throws naming the first absent one, and the inflate overloads end in bind.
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

public final class ItemSearchArticleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView articleIcon;
    @NonNull
    public final TextView articleTitle;
    /**
     * This is the same object as rootView, taken from the root cast rather than from an id lookup.
     */
    @NonNull
    public final LinearLayout rootContainer;

    public ItemSearchArticleBinding(@NonNull LinearLayout rootView, @NonNull ImageView articleIcon,
                                     @NonNull TextView articleTitle, @NonNull LinearLayout rootContainer) {
        this.rootView = rootView;
        this.articleIcon = articleIcon;
        this.articleTitle = articleTitle;
        this.rootContainer = rootContainer;
    }

    @NonNull
    public static ItemSearchArticleBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.articleIcon;
        ImageView articleIcon = ViewBindings.findChildViewById(rootView, id);
        if (articleIcon != null) {
            id = R.id.articleTitle;
            TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
            if (articleTitle != null) {
                // This cast runs only after both lookups succeed, and a root that is not a
                // LinearLayout throws ClassCastException here.
                LinearLayout rootContainer = (LinearLayout) rootView;
                return new ItemSearchArticleBinding((LinearLayout) rootView, articleIcon, articleTitle,
                        rootContainer);
            }
        }
        // For example, a tree lacking articleIcon fails at once with id R.id.articleIcon, and
        // articleTitle is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemSearchArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_search_article, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}
