/*
 * Line chart for a list of ChartValue, drawn with straight segments and visible, bold y-axis
 * labels. setSaleData maps value i to an entry at x = i and gives the labels to the x-axis
 * formatter, so index i prints label i. It then sets y limits from the values, replaces the
 * chart's single data set and redraws. setupChart runs once from the constructor. Apart from the
 * constructors, setSaleData is the class's only public method of its own.
 */
package com.elsazo.omp.modules.main.fragment.home.widget.Line;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.elsazo.omp.R;
import com.elsazo.mxbase.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TurnoverLineChart extends LineChart {
    /**
     * Refilled by every setSaleData call; applyDataSet wraps it in a fresh data set each time.
     */
    public final ArrayList<Entry> entries = new ArrayList<>();
    public IndexAxisValueFormatter xFormatter = new IndexAxisValueFormatter();

    public TurnoverLineChart(Context context) {
        this(context, null);
    }

    public TurnoverLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TurnoverLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupChart();
    }

    /**
     * The y axis starts at 0 and tops out 10% above the largest value. Example: values 1.2 and 3.0
     * give max 3.0 and a top of about 3.3. All zeros give max = min = 0 and a top of 0.5, which
     * the five forced labels split into steps of 0.125.
     */
    private void setAxisMaximum(List<ChartValue> saleData) {
        float[] ms = findExtremes(saleData);
        AxisBase leftAxis = getAxisLeft();
        leftAxis.resetAxisMaximum();
        leftAxis.resetAxisMinimum();

        float max = ms[0];
        float min = ms[1];
        float range;
        leftAxis.setAxisMinimum(0f);
        if (min == max) {
            if (max > 0.5f) {
                range = max * 1.1f;
                leftAxis.setAxisMaximum(range);
            } else {
                leftAxis.setAxisMaximum(max + 0.5f);
            }
        } else {
            leftAxis.setAxisMaximum(max * 1.1f);
        }
    }

    /**
     * Both start at 0, so the result is {max(0, largest), min(0, smallest)}, and an empty list
     * gives {0, 0}.
     */
    private float[] findExtremes(List<ChartValue> saleData) {
        float max = 0;
        float min = 0;
        for (int i = 0; i < saleData.size(); i++) {
            if (saleData.get(i).getValue() > max) {
                max = saleData.get(i).getValue();
            }
            if (saleData.get(i).getValue() < min) {
                min = saleData.get(i).getValue();
            }
        }
        return new float[]{max, min};
    }

    /**
     * With exactly one entry, this posts highlightCenter after 300 ms; with any other count it
     * does nothing.
     */
    private void highlightIfSingle() {
        if (entries.size() == 1) {
            postDelayed(this::highlightCenter, 300);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void applyDataSet() {
        LineDataSet dataSet = new LineDataSet(entries, "");
        // 设置曲线颜色
        dataSet.setDrawValues(false);
        dataSet.disableDashedLine();
        dataSet.setColor(Color.parseColor("#FC3F41"));
        dataSet.setLineWidth(2f);

        // 不显示点
        dataSet.setDrawCircles(false);

        dataSet.setDrawIcons(false);

        // 设置曲线模式
        dataSet.setMode(LineDataSet.Mode.LINEAR);

        // 高亮
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setDrawVerticalHighlightIndicator(true);
        dataSet.setHighLightColor(Color.parseColor("#FC3F41"));
        dataSet.setHighlightLineWidth(1f);

        // 渐变填充
        dataSet.setDrawFilled(true);
        dataSet.setFillDrawable(getContext().getDrawable(R.drawable.fade_red));

        // 设置数据
        LineData lineData = new LineData(dataSet);

        // clear removes the old data and highlight before setData installs the new LineData.
        clear();
        setData(lineData);
    }

    private void setupChart() {
        Legend l = getLegend();
        l.setEnabled(false);

        getDescription().setEnabled(false);

        // 启用触摸手势
        setTouchEnabled(true);
        // 启用拖动
        setDragEnabled(true);
        // 启用缩放
        setScaleEnabled(true);
        // 启用捏合缩放
        setPinchZoom(true);

        setExtraBottomOffset(ScreenUtils.dpToPxInt(2));

        MarkerView markerView = new RectMarkerView(getContext(), R.layout.custom_marker_view);
        markerView.setChartView(this);
        setMarker(markerView);

        XAxis xAxis = getXAxis();

        xAxis.setDrawLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(xFormatter);

        xAxis.setTextSize(12f);
        xAxis.setLabelCount(7);

        xAxis.setTextColor(Color.parseColor("#5A6073"));
        // Granularity 1 keeps the x labels on whole indices, the only positions xFormatter has
        // labels for.
        xAxis.setGranularity(1f);
        xAxis.setTypeface(Typeface.DEFAULT_BOLD);

        AxisBase rightAxis = getAxisRight();
        rightAxis.setEnabled(false);

        YAxis leftAxis = getAxisLeft();
        // Keeps the y-axis label column at least 35 wide, so short labels still reserve that
        // space.
        leftAxis.setMinWidth(35f);
        leftAxis.setTextSize(12f);
        leftAxis.setTypeface(Typeface.DEFAULT_BOLD);
        leftAxis.setTextColor(Color.parseColor("#191C27"));

        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);

        leftAxis.setGridColor(Color.parseColor("#E8EBF3"));
        leftAxis.setGridLineWidth(1f);

        leftAxis.setAxisMinimum(0f);
        // Passing true forces exactly five evenly spaced labels from 0 to the axis top, for
        // example 0, 0.825, 1.65, 2.475 and 3.3 for a top of 3.3.
        leftAxis.setLabelCount(5, true);

        // 缩放
        setScaleYEnabled(false);

        // 添加动画效果
        animateX(1500);
    }

    /**
     * Highlights whatever entry the chart finds nearest its center point; it is reached only
     * through highlightIfSingle.
     */
    private void highlightCenter() {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // 获取中心点对应的坐标
        Highlight h = getHighlightByTouchPoint(centerX, centerY);
        // 高亮该点
        highlightValue(h);
    }

    public void setSaleData(List<ChartValue> saleData){
        // Null or empty input returns early, so the previous entries and labels stay on screen.
        if (saleData == null || saleData.isEmpty()) {
            return;
        }
        entries.clear();
        String[] xAxisDate = new String[saleData.size()];
        for (int i = 0; i < saleData.size(); i++) {
            xAxisDate[i] = saleData.get(i).getLabel();
            // The label is also stored as entry data, which RectMarkerView shows as the marker
            // title.
            entries.add(new Entry(i, saleData.get(i).getValue(), saleData.get(i).getLabel()));
        }
        setAxisMaximum(saleData);
        xFormatter.setValues(xAxisDate);
        applyDataSet();
        // Comes last so the chart recomputes its ranges and offsets from the data just set.
        notifyDataSetChanged();
    }
}
