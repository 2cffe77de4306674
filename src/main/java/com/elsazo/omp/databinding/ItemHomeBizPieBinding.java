/*
 * Binds item_home_biz_pie, a FrameLayout root holding a chart area, an empty-state text, a
 * container layout, a scrollable legend, a HomeBizPieChart, a selected-label text and a title.
 * bind looks up eight child ids one after another, each only after the previous one was found, and
 * throws naming the first absent id. The inflate overloads feed the inflated root to bind, and the
 * binding holds only references into that view tree.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;
import com.elsazo.omp.modules.main.fragment.homebiz.widget.HomeBizPieChart;

public final class ItemHomeBizPieBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout chartContentLayout;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final LinearLayout layoutView;
    /**
     * legendScrollView and legendView are each found by id beneath the root, and bind does not
     * check that one contains the other.
     */
    @NonNull
    public final ScrollView legendScrollView;
    @NonNull
    public final LinearLayout legendView;
    /**
     * This field is typed as the chart class, so a view with this id of another class makes bind
     * throw ClassCastException.
     */
    @NonNull
    public final HomeBizPieChart pieChartView;
    @NonNull
    public final TextView selectedLabelView;
    @NonNull
    public final TextView titleView;

    public ItemHomeBizPieBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout chartContentLayout,
                                  @NonNull TextView emptyView, @NonNull LinearLayout layoutView,
                                  @NonNull ScrollView legendScrollView, @NonNull LinearLayout legendView,
                                  @NonNull HomeBizPieChart pieChartView, @NonNull TextView selectedLabelView,
                                  @NonNull TextView titleView) {
        this.rootView = rootView;
        this.chartContentLayout = chartContentLayout;
        this.emptyView = emptyView;
        this.layoutView = layoutView;
        this.legendScrollView = legendScrollView;
        this.legendView = legendView;
        this.pieChartView = pieChartView;
        this.selectedLabelView = selectedLabelView;
        this.titleView = titleView;
    }

    @NonNull
    public static ItemHomeBizPieBinding bind(@NonNull View rootView) {
        // Holds the id most recently searched so the throw can report which lookup failed.
        int id;
        id = R.id.chartContentLayout;
        FrameLayout chartContentLayout = ViewBindings.findChildViewById(rootView, id);
        if (chartContentLayout != null) {
            id = R.id.emptyView;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView != null) {
                id = R.id.layoutView;
                LinearLayout layoutView = ViewBindings.findChildViewById(rootView, id);
                if (layoutView != null) {
                    id = R.id.legendScrollView;
                    ScrollView legendScrollView = ViewBindings.findChildViewById(rootView, id);
                    if (legendScrollView != null) {
                        id = R.id.legendView;
                        LinearLayout legendView = ViewBindings.findChildViewById(rootView, id);
                        if (legendView != null) {
                            id = R.id.pieChartView;
                            // This line runs only if every earlier lookup returned non-null.
                            HomeBizPieChart pieChartView = ViewBindings.findChildViewById(rootView, id);
                            if (pieChartView != null) {
                                id = R.id.selectedLabelView;
                                TextView selectedLabelView = ViewBindings.findChildViewById(rootView, id);
                                if (selectedLabelView != null) {
                                    id = R.id.titleView;
                                    TextView titleView = ViewBindings.findChildViewById(rootView, id);
                                    if (titleView != null) {
                                        // The root cast happens only after all eight lookups
                                        // succeed, and a root that is not a FrameLayout throws
                                        // ClassCastException.
                                        return new ItemHomeBizPieBinding((FrameLayout) rootView, chartContentLayout,
                                                emptyView, layoutView, legendScrollView, legendView, pieChartView,
                                                selectedLabelView, titleView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if only titleView is absent, id is R.id.titleView after the seven earlier
        // successes, and the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemHomeBizPieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeBizPieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so parent can still supply layout params, and parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_home_biz_pie, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }
}
