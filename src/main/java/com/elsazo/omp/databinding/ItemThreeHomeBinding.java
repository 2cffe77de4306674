/*
 * Holds references to the views of the item_three_home layout: a title and three sections, start,
 * middle and end, each with a layout, a title text and a content text. inflate produces the root
 * and passes it to bind. bind resolves each child id in order and builds the binding only when
 * every one is found; otherwise it throws with the missing id's name. The root is stored only as
 * rootView, and no other field refers to it.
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

public final class ItemThreeHomeBinding implements ViewBinding {

    /**
     * Root ConstraintLayout returned by getRoot. bind casts the root only when it builds the
     * instance.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView endContent;

    @NonNull
    public final LinearLayout endLayout;

    @NonNull
    public final TextView endTitle;

    @NonNull
    public final TextView middleContent;

    @NonNull
    public final LinearLayout middleLayout;

    @NonNull
    public final TextView middleTitle;

    @NonNull
    public final TextView startContent;

    @NonNull
    public final LinearLayout startLayout;

    @NonNull
    public final TextView startTitle;

    @NonNull
    public final TextView title;

    /**
     * Assigns the eleven references without checks; bind ensures they are all non-null.
     */
    public ItemThreeHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView endContent, @NonNull LinearLayout endLayout, @NonNull TextView endTitle, @NonNull TextView middleContent, @NonNull LinearLayout middleLayout, @NonNull TextView middleTitle, @NonNull TextView startContent, @NonNull LinearLayout startLayout, @NonNull TextView startTitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.endContent = endContent;
        this.endLayout = endLayout;
        this.endTitle = endTitle;
        this.middleContent = middleContent;
        this.middleLayout = middleLayout;
        this.middleTitle = middleTitle;
        this.startContent = startContent;
        this.startLayout = startLayout;
        this.startTitle = startTitle;
        this.title = title;
    }

    @NonNull
    public static ItemThreeHomeBinding bind(@NonNull View rootView) {
        // i2 is updated before every lookup so the exception names the id that failed. For
        // example, with end_content and end_Layout present but end_title absent, i2 is
        // R.id.end_title when the chain stops.
        int i2 = R.id.end_content;
        TextView endContent = (TextView) ViewBindings.findChildViewById(rootView, i2);
        if (endContent != null) {
            i2 = R.id.end_Layout;
            LinearLayout endLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i2);
            if (endLayout != null) {
                i2 = R.id.end_title;
                TextView endTitle = (TextView) ViewBindings.findChildViewById(rootView, i2);
                if (endTitle != null) {
                    i2 = R.id.middle_content;
                    TextView middleContent = (TextView) ViewBindings.findChildViewById(rootView, i2);
                    if (middleContent != null) {
                        i2 = R.id.middle_Layout;
                        LinearLayout middleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i2);
                        if (middleLayout != null) {
                            i2 = R.id.middle_title;
                            TextView middleTitle = (TextView) ViewBindings.findChildViewById(rootView, i2);
                            if (middleTitle != null) {
                                i2 = R.id.start_content;
                                TextView startContent = (TextView) ViewBindings.findChildViewById(rootView, i2);
                                if (startContent != null) {
                                    i2 = R.id.start_Layout;
                                    LinearLayout startLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i2);
                                    if (startLayout != null) {
                                        i2 = R.id.start_title;
                                        TextView startTitle = (TextView) ViewBindings.findChildViewById(rootView, i2);
                                        if (startTitle != null) {
                                            i2 = R.id.title;
                                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, i2);
                                            if (title != null) {
                                                // The root is cast only here, after all ten lookups
                                                // succeed. A root that is not a ConstraintLayout
                                                // then throws ClassCastException rather than the
                                                // missing-view exception.
                                                return new ItemThreeHomeBinding((ConstraintLayout) rootView, endContent, endLayout, endTitle, middleContent, middleLayout, middleTitle, startContent, startLayout, startTitle, title);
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
        // Any null lookup lands here; getResourceName converts the stored id into a readable name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i2)));
    }

    @NonNull
    public static ItemThreeHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root unattached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemThreeHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the item root is returned and the parent only shapes layout
        // params. Attaching happens below through addView, which throws if parent is null.
        View root = inflater.inflate(R.layout.item_three_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is bound after it is attached, so a missing id fails with the root already
        // added to parent.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
