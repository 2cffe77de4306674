/*
 * Stacks a title, a horizontally scrollable HomeLineChartView and a legend row in a vertical
 * LinearLayout, all built once from the constructors. setData passes one ContrastiveLineChartData
 * through all three parts. It shows or hides the title, hands the line list to the chart or hides
 * the chart, and rebuilds the legend with one colored dot and name per line. The child views live
 * in public fields filled by the init methods, so setData and buildLegend depend on initViews
 * having run first.
 */
package com.elsazo.omp.modules.contrast.view.linechart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 对比折线图 自带title、可横向滚动的折线图和图例 title 12sp 图标高度230dp 图例 8*8dp
 */

public class ContrastiveLineChartView extends LinearLayout {
    public TextView titleView;
    public LinearLayout legendContainer;
    public HorizontalScrollView scrollView;
    public LinearLayout chartContainer;
    public HomeLineChartView lineChart;
    /**
     * Initial title text only; setData writes to titleView directly and leaves this field
     * unchanged.
     */
    public String title = "";
    public ContrastiveLineChartData chartData;

    public ContrastiveLineChartView(Context context) {
        this(context, null);
    }

    public ContrastiveLineChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Every constructor ends here, so the child views exist before any setData call.
     */
    public ContrastiveLineChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initTitle() {
        titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextColor(Color.parseColor("#161C27"));
        titleView.setTextSize(12);
        addView(titleView);
        // The params object exists only after addView, which gives the child
        // LinearLayout.LayoutParams; the margin set on it applies at the next layout pass.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) titleView.getLayoutParams();
        layoutParams.setMarginStart(dp(12));
    }

    public final void initChart() {
        scrollView = new HorizontalScrollView(getContext());
        chartContainer = new LinearLayout(getContext());
        lineChart = new HomeLineChartView(getContext());
        // The chart measures its own width from its point count while its height is fixed at
        // 230dp, so a chart wider than the screen scrolls inside the HorizontalScrollView.
        chartContainer.addView(lineChart, LayoutParams.WRAP_CONTENT, dp(230));
        scrollView.addView(chartContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(scrollView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public final void initLegend() {
        legendContainer = new LinearLayout(getContext());
        legendContainer.setOrientation(HORIZONTAL);
        legendContainer.setGravity(Gravity.CENTER);
        addView(legendContainer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public final int dp(float input) {
        final float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 230dp at density 2.75
        // gives 632.5 + 0.5 = 633 px.
        return (int) (input * scale + 0.5f);
    }

    public final void initViews() {
        // Children are added in call order, so on screen the title comes first, then the chart,
        // then the legend.
        setOrientation(VERTICAL);
        initTitle();
        initChart();
        initLegend();
        setPadding(0, dp(12), 0, dp(20));
    }

    public final void buildLegend(List<HomeLineChartView.LineData> colorList) {
        // Cleared first, so a null or empty list leaves no stale legend entries behind.
        legendContainer.removeAllViews();

        if (colorList == null || colorList.size() <= 0) {
            return;
        }

        // Colors and names are copied into two parallel lists that use the same index as the input
        // lines.
        List<Integer> lineColorList = new ArrayList<>();
        List<String> tips = new ArrayList<>();
        for (HomeLineChartView.LineData lineData : colorList) {
            lineColorList.add(lineData.lineColor);
            tips.add(lineData.name);
        }

        for (int i = 0; i < lineColorList.size(); i++) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setGravity(Gravity.CENTER_VERTICAL);

            View view = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setCornerRadius(8);
            shape.setColor(lineColorList.get(i));
            view.setBackground(shape);
            // Each dot is 8dp by 8dp and takes the color of the chart line at the same index.
            layout.addView(view, dp(8), dp(8));

            TextView textView = new TextView(getContext());
            textView.setText(tips.get(i));
            textView.setTextSize(12);
            textView.setTextColor(Color.parseColor("#333333"));
            layout.addView(textView);

            LinearLayout.LayoutParams params = (LayoutParams) textView.getLayoutParams();
            params.setMarginStart(dp(6));

            legendContainer.addView(layout);
            // Only entries after the first get the 15dp gap, so the centered row starts flush with
            // its first dot.
            if (i > 0) {
                LinearLayout.LayoutParams layoutParams = (LayoutParams) layout.getLayoutParams();
                layoutParams.setMarginStart(dp(15));
            }
        }
    }

    public void setData(ContrastiveLineChartData chartData) {
        this.chartData = chartData;

        // A null argument is stored but changes no view, so the previous title, chart and legend
        // stay on screen.
        if (this.chartData != null) {
            if (!TextUtils.isEmpty(this.chartData.titleName)) {
                titleView.setText(this.chartData.titleName);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
            // An empty list hides the chart without passing the list on, so the chart keeps its
            // earlier data while hidden.
            if (this.chartData.lineDataList != null && this.chartData.lineDataList.size() > 0) {
                lineChart.setData(this.chartData.lineDataList);
                lineChart.setVisibility(View.VISIBLE);
            } else {
                lineChart.setVisibility(View.GONE);
            }

            // Also runs for an empty list, which clears the legend.
            buildLegend(this.chartData.lineDataList);
        }
    }

    /**
     * Serializable holder for one chart: its title and its lines, each line with a color, a name
     * and data points.
     */
    public static class ContrastiveLineChartData implements Serializable {
        public String titleName = "";

        public ArrayList<HomeLineChartView.LineData> lineDataList = new ArrayList<>();
    }
}
