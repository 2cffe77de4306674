/*
 * Line chart fed a list of ChartValue through setSaleData. That method makes one entry per value
 * at x equal to its index and gives the labels to xFormatter, so index i prints label i. It then
 * sets y limits from the values, rebuilds the single smooth, filled data set and redraws. The
 * constructor runs setupChart once to set up the legend, gestures, marker, axes and entry
 * animation.
 */
package com.elsazo.omp.modules.main.fragment.home.widget.Line;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.elsazo.omp.R;
import com.elsazo.mxbase.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SaleLineChart extends LineChart {
    /**
     * Refilled by every setSaleData call and wrapped in a new data set by applyDataSet.
     */
    public final ArrayList<Entry> entries = new ArrayList<>();
    public IndexAxisValueFormatter xFormatter = new IndexAxisValueFormatter();

    public SaleLineChart(Context context) {
        this(context, null);
    }

    public SaleLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SaleLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupChart();
    }

    /**
     * The y axis always starts at 0 and tops out 10% above the largest value, or at 1 when every
     * value is 0. Example: values 2, 5, 3 give max 5 and a top of about 5.5. Values 0, 0 give max
     * = min = 0 and a top of 1.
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
            if (max > 0) {
                range = max * 1.1f;
                leftAxis.setAxisMaximum(range);
            } else {
                leftAxis.setAxisMaximum(max + 1);
            }
        } else {
            leftAxis.setAxisMaximum(max * 1.1f);
        }
    }

    /**
     * Both extremes start at 0, so the result is {max(0, largest), min(0, smallest)}, and an empty
     * list gives {0, 0}.
     */
    public final float[] findExtremes(List<ChartValue> saleData) {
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
     * With exactly one entry, this posts highlightCenter 300 ms later so that point gets
     * highlighted and its marker shown without a touch. With any other count it does nothing.
     */
    public final void highlightIfSingle() {
        if (entries.size() == 1) {
            postDelayed(this::highlightCenter, 300);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void applyDataSet() {
        LineDataSet dataSet = new LineDataSet(entries, "");
        // 设置曲线颜色
        dataSet.setDrawValues(false);
        dataSet.disableDashedLine();
        dataSet.setColor(Color.parseColor("#FC3F41"));
        dataSet.setLineWidth(1.5f);

        // 不显示点
        dataSet.setDrawCircles(false);

        dataSet.setDrawIcons(false);

        // 设置平滑曲线
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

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

        // clear drops the previous data and highlight before the new LineData is set.
        clear();
        setData(lineData);
    }

    public final void setupChart() {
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

        MarkerView markerView = new RectMarkerView(getContext(), R.layout.custom_marker_view);
        markerView.setChartView(this);
        setMarker(markerView);

        XAxis xAxis = getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(xFormatter);

        xAxis.setTextSize(12f);
        // Asks for seven x labels; granularity 1 keeps them on whole indices, the only positions
        // xFormatter has labels for.
        xAxis.setLabelCount(7);

        xAxis.setTextColor(Color.parseColor("#333333"));
        xAxis.setGranularity(1f);

        AxisBase leftAxis = getAxisLeft();
        AxisBase rightAxis = getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);

        leftAxis.enableGridDashedLine(ScreenUtils.dpToPxInt(12), ScreenUtils.dpToPxInt(5),0);

        leftAxis.setGridColor(Color.parseColor("#F2F2F7"));
        leftAxis.setGridLineWidth(1f);

        leftAxis.setAxisMinimum(0f);
        // Passing true forces exactly six evenly spaced steps from 0 to the axis top, and those
        // steps place the dashed grid lines even though the labels are hidden.
        leftAxis.setLabelCount(6, true);

        // 缩放
        setScaleYEnabled(false);

        // 添加动画效果
        animateX(1500);
    }

    /**
     * Asks the chart for the highlight nearest the view's center and applies it; highlightIfSingle
     * relies on this when only one point exists.
     */
    public final void highlightCenter() {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // 获取中心点对应的坐标
        Highlight h = getHighlightByTouchPoint(centerX, centerY);
        // 高亮该点
        highlightValue(h);
    }

    public void setSaleData(List<ChartValue> saleData){
        // Null or empty input returns early, so the chart keeps its previous entries and labels.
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
        // Runs after setData so the chart recomputes its ranges and offsets from the new data.
        notifyDataSetChanged();
    }

}
