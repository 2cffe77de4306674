/*
 * Binds item_test_net_record, a FrameLayout row of TextViews for code, count, detail, method,
 * time, tookMs and url, plus a next view and a next_tip text. bind checks all nine children
 * through a nested chain, setting i to each id before its lookup so the NullPointerException at
 * the end names the first one absent. The binding is built only when every child exists. inflate
 * creates the row and passes it to bind.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ItemTestNetRecordBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TextView code;
    @NonNull
    public final TextView count;
    @NonNull
    public final TextView detail;
    @NonNull
    public final TextView method;
    @NonNull
    public final View next;
    @NonNull
    public final TextView nextTip;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView tookMs;
    @NonNull
    public final TextView url;

    /**
     * Eight of the ten parameters are TextViews given by position. The order must match the call
     * in bind exactly, because swapping, say, time and tookMs still compiles.
     */
    public ItemTestNetRecordBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull View view, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8) {
        this.rootView = frameLayout;
        this.code = textView;
        this.count = textView2;
        this.detail = textView3;
        this.method = textView4;
        this.next = view;
        this.nextTip = textView5;
        this.time = textView6;
        this.tookMs = textView7;
        this.url = textView8;
    }

    @NonNull
    public static ItemTestNetRecordBinding bind(@NonNull View view) {
        // Order is code, count, detail, method, next, next_tip, time, tookMs, url. Example: a
        // layout without tookMs passes the first six checks, sets i to R.id.tookMs, gets null and
        // falls through to the throw with that name.
        int i = R.id.code;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.code);
        if (textView != null) {
            i = R.id.count;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.count);
            if (textView2 != null) {
                i = R.id.detail;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.detail);
                if (textView3 != null) {
                    i = R.id.method;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.method);
                    if (textView4 != null) {
                        i = R.id.next;
                        // next is kept as a plain View, unlike its neighbours, so it may be any
                        // view type; its tip is a separate TextView under next_tip.
                        View nextView = ViewBindings.findChildViewById(view, R.id.next);
                        if (nextView != null) {
                            i = R.id.next_tip;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.next_tip);
                            if (textView5 != null) {
                                i = R.id.time;
                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.time);
                                if (textView6 != null) {
                                    i = R.id.tookMs;
                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.tookMs);
                                    if (textView7 != null) {
                                        i = R.id.url;
                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.url);
                                        if (textView8 != null) {
                                            // The root is cast to FrameLayout only after all nine
                                            // lookups succeed, so a wrong root type shows up here
                                            // as ClassCastException rather than a missing-id
                                            // message.
                                            return new ItemTestNetRecordBinding((FrameLayout) view, textView, textView2, textView3, textView4, nextView, textView5, textView6, textView7, textView8);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any check above finds null. getResourceName converts the int in i into
        // the readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemTestNetRecordBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemTestNetRecordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // When z is true, viewGroup must be non-null because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.item_test_net_record, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
