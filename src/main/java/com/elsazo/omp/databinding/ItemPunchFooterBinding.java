/*
 * Binds a footer layout with three plain View dots and three TextViews beneath a ConstraintLayout
 * root. bind resolves the six children in order, the dot views first and then textView1 to
 * textView3. If any is absent, it throws a NullPointerException carrying the first missing id's
 * name. Both inflate overloads build item_punch_footer and pass the root to bind.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemPunchFooterBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout rootView;
    
    /**
     * Held as a plain View, so bind accepts any view type with this id without a cast failure; the
     * same holds for the other two dots.
     */
    @NonNull
    public final View dotOrangeRedView;
    
    @NonNull
    public final View dotRedView;
    
    @NonNull
    public final View dotYellowView;
    
    @NonNull
    public final TextView textView1;
    
    @NonNull
    public final TextView textView2;
    
    @NonNull
    public final TextView textView3;
    
    public ItemPunchFooterBinding(@NonNull ConstraintLayout rootView, @NonNull View dotOrangeRedView, @NonNull View dotRedView, @NonNull View dotYellowView, @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = rootView;
        this.dotOrangeRedView = dotOrangeRedView;
        this.dotRedView = dotRedView;
        this.dotYellowView = dotYellowView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }
    
    @NonNull
    public static ItemPunchFooterBinding bind(@NonNull View rootView) {
        int id;
        // On success the labeled block ends at the return, so only a break reaches the code after
        // it, and the exception path runs only when a lookup returned null.
        missingId: {
            id = R.id.dotOrangeRedView;
            View dotOrangeRedView = ViewBindings.findChildViewById(rootView, id);
            if (dotOrangeRedView == null) {
                break missingId;
            }
            
            id = R.id.dotRedView;
            View dotRedView = ViewBindings.findChildViewById(rootView, id);
            if (dotRedView == null) {
                break missingId;
            }
            
            id = R.id.dotYellowView;
            View dotYellowView = ViewBindings.findChildViewById(rootView, id);
            if (dotYellowView == null) {
                break missingId;
            }
            
            // Text views are looked up after all three dots, so a missing dot is reported even
            // when a text view is missing too.
            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }
            
            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }
            
            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }
            
            // Requires a ConstraintLayout root; the six children are passed in constructor order,
            // dots before text views.
            return new ItemPunchFooterBinding((ConstraintLayout) rootView, dotOrangeRedView, dotRedView,
                    dotYellowView, textView1, textView2, textView3);
        }
        // getResourceName turns the stored numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    @NonNull
    public static ItemPunchFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and a false attach flag yield a detached root without parent layout
        // parameters.
        return inflate(inflater, null, false);
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ItemPunchFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes root the footer's own view; with attachToParent true
        // it is added to parent before binding, so parent must be non-null.
        View root = inflater.inflate(R.layout.item_punch_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
