/*
 * Checks the compare screen end to end, and its line chart on its own. The first test signs in
 * through StoreUi, resets the shared data manager, navigates by route, and builds the activity the
 * router started through open(). It then polls the decor view's texts until both columns' figures
 * are in and checks their order. Once both series have points it draws the chart, and it follows
 * the switch into the landscape activity. The other two tests give HomeLineChartView a first
 * series with two points and an empty second one, lay it out at 1080x600, and draw or touch it to
 * check the maximum and the selected figure.
 */
package com.elsazo.omp.contrast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elsazo.omp.modules.contrast.ContrastiveActivity;
import com.elsazo.omp.modules.contrast.ContrastiveLandActivity;
import com.elsazo.omp.modules.contrast.manager.ContrastDataManager;
import com.elsazo.omp.modules.contrast.view.linechart.HomeLineChartView;
import com.elsazo.omp.store.StoreUi;
import com.elsazo.omp.testing.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.List;

/**
 * The compare screen (/work/compareAnalysis) as its route opens it: the employee's organisation
 * and the one above it fill the two columns by default, their first and second level figures fill
 * the table and the chart draws their series; the switch opens the landscape table
 * (/work/compareAnalysis/landscape) with the same columns and figures.
 */
@RunWith(RobolectricTestRunner.class)
public class ContrastScreenTest {

    @Test
    public void opensWithTheDefaultOrganisationsTheirFiguresAndChartThenTheLandscapeTable() {
        StoreUi.loggedIn();
        ContrastDataManager.getInstance().reset();
        // Under Robolectric the start is recorded rather than launched. The started intent is then
        // taken from the application's shadow and built by open().
        ARouter.getInstance().build("/work/compareAnalysis").navigation(RuntimeEnvironment.getApplication());
        ContrastiveActivity screen = (ContrastiveActivity) open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        View root = screen.getWindow().getDecorView();
        // each column's figures are requests of their own, answered in any order: 华东大区's "3" may come
        // before 上海一区's "2"
        MainLooper.idleUntil("both organisations' figures", () -> StoreUi.texts(root).contains("华东大区")
                && StoreUi.texts(root).contains("督导人数") && StoreUi.texts(root).contains("3")
                && String.join(",", StoreUi.texts(root)).contains("门店数量,2,3"), 30_000);
        // The texts come in view order. A sublist from 上海一区 gives the two column headers, and one
        // from 门店数量 gives the row name followed by each column's value.
        List<String> shown = StoreUi.texts(root);
        // 门店数量: 2 shops in 上海一区, 3 in 华东大区 with its sub-organisations
        assertEquals(List.of("上海一区", "华东大区"), shown.subList(shown.indexOf("上海一区"), shown.indexOf("上海一区") + 2));
        assertEquals(List.of("门店数量", "2", "3"), shown.subList(shown.indexOf("门店数量"), shown.indexOf("门店数量") + 3));

        // The series list is read once and then polled, so this relies on the chart keeping the
        // same LineData objects while they fill.
        List<HomeLineChartView.LineData> lines = screen.lineChart.chartData.lineDataList;
        MainLooper.idleUntil("both series", () -> !lines.get(0).dataList.isEmpty() && !lines.get(1).dataList.isEmpty(), 30_000);
        HomeLineChartView chart = screen.lineChart.lineChart;
        // Measuring, laying out and drawing onto an offscreen bitmap runs the chart's drawing code
        // with both series present. A throw there fails the test.
        chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 1080, 600);
        chart.draw(new Canvas(Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888)));

        // The switch starts the landscape activity, whose intent is built the same way through
        // open().
        screen.switchIcon.performClick();
        ContrastiveLandActivity landscape = (ContrastiveLandActivity) open(shadowOf(screen).getNextStartedActivity());
        // An equal startDate shows the landscape screen was given the same period.
        assertEquals(screen.startDate, landscape.startDate);
        List<String> table = StoreUi.texts(landscape.getWindow().getDecorView());
        assertTrue(table.containsAll(List.of("上海一区", "华东大区", "+ 对比组织", "门店数量", "3")));
    }

    /** The first organisation's series comes before the second's: the chart draws the one it has. */
    @Test
    public void theChartDrawsWhileTheOtherSeriesHasNotCome() {
        HomeLineChartView chart = new HomeLineChartView(RuntimeEnvironment.getApplication());
        HomeLineChartView.LineData first = new HomeLineChartView.LineData();
        first.dataList.add(new HomeLineChartView.Data("21400.5", "12.14"));
        first.dataList.add(new HomeLineChartView.Data("19800", "12.15"));
        // The second LineData has an empty dataList, the state before its response arrives.
        chart.setData(List.of(first, new HomeLineChartView.LineData()));
        chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 1080, 600);
        chart.draw(new Canvas(Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888)));
        // 21400.5 is larger than 19800, and the empty series adds no points, so it is the maximum.
        assertEquals(new BigDecimal("21400.5"), chart.maxValue);
    }

    /** A tap on the chart before the other series has come marks the first series' nearest figure. */
    @Test
    public void aTapWhileTheOtherSeriesHasNotComeMarksTheFirstsFigure() {
        HomeLineChartView chart = new HomeLineChartView(RuntimeEnvironment.getApplication());
        HomeLineChartView.LineData first = new HomeLineChartView.LineData();
        first.dataList.add(new HomeLineChartView.Data("21400.5", "12.14"));
        first.dataList.add(new HomeLineChartView.Data("19800", "12.15"));
        chart.setData(List.of(first, new HomeLineChartView.LineData()));
        chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 1080, 600);
        // A down event at x=1, y=300 is at the left edge, nearest the first point, labelled 12.14.
        // draw runs after the touch and before selectedData is read.
        chart.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 300, 0));
        chart.draw(new Canvas(Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888)));
        assertEquals("21400.5", chart.selectedData.get(0).yValue);
    }

    /** Opens the screen the app asked for, as the system would. */
    private static Activity open(Intent intent) {
        try {
            // The started intent names its target by class name. A missing class becomes an
            // AssertionError, so the test fails without a throws clause.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
