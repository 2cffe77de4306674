/*
 * Binds dialog_common_tip, a LinearLayout body with title and content texts, cancel and confirm
 * TextViews, a check row (layout, checkbox image, label) and two divider Views. bind resolves the
 * nine children one after another in a nested chain. Each step stores its id in i before the
 * lookup, so a missing child aborts with a NullPointerException naming exactly that id. The
 * binding is constructed only when all nine exist. inflate produces a fresh tree and hands it to
 * bind.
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

public final class DialogCommonTipBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView checkContentView;
    @NonNull
    public final LinearLayout checkLayout;
    @NonNull
    public final ImageView checkbox;
    @NonNull
    public final TextView confirm;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final View hLine;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final View vLine;

    /**
     * Arguments are positional, and six of them share the TextView type. Swapping two, say cancel
     * and confirm, still compiles but wires the wrong views, so keep this order in step with the
     * field assignments and the call in bind.
     */
    public DialogCommonTipBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull LinearLayout linearLayout2, @NonNull ImageView imageView, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull View view, @NonNull TextView textView5, @NonNull View view2) {
        this.rootView = linearLayout;
        this.cancel = textView;
        this.checkContentView = textView2;
        this.checkLayout = linearLayout2;
        this.checkbox = imageView;
        this.confirm = textView3;
        this.contentText = textView4;
        this.hLine = view;
        this.titleView = textView5;
        this.vLine = view2;
    }

    @NonNull
    public static DialogCommonTipBinding bind(@NonNull View view) {
        // Lookup order is cancel, checkContentView, checkLayout, checkboxView, confirm,
        // contentText, h_line, titleView, v_line. For a layout lacking only titleView, the first
        // seven checks pass, i becomes R.id.titleView, and the exception carries that resource
        // name.
        int i = R.id.cancel;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.cancel);
        if (textView != null) {
            i = R.id.checkContentView;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.checkContentView);
            if (textView2 != null) {
                i = R.id.checkLayout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.checkLayout);
                if (linearLayout != null) {
                    // The id searched is checkboxView, while the field it fills is named checkbox.
                    i = R.id.checkboxView;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.checkboxView);
                    if (imageView != null) {
                        i = R.id.confirm;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.confirm);
                        if (textView3 != null) {
                            i = R.id.contentText;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.contentText);
                            if (textView4 != null) {
                                i = R.id.h_line;
                                // The dividers are held as plain View with no cast, so any view
                                // type under h_line or v_line is accepted.
                                View hLineView = ViewBindings.findChildViewById(view, R.id.h_line);
                                if (hLineView != null) {
                                    i = R.id.titleView;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.titleView);
                                    if (textView5 != null) {
                                        i = R.id.v_line;
                                        View vLineView = ViewBindings.findChildViewById(view, R.id.v_line);
                                        if (vLineView != null) {
                                            return new DialogCommonTipBinding((LinearLayout) view, textView, textView2, linearLayout, imageView, textView3, textView4, hLineView, textView5, vLineView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed branch ends here. getResourceName turns the int stored in i into its
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogCommonTipBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogCommonTipBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent supplies layout params only; with z true the view is then added to viewGroup,
        // which must be non-null.
        View inflate = layoutInflater.inflate(R.layout.dialog_common_tip, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
