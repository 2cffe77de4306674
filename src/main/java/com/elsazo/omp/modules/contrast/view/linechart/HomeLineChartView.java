/*
 * Draws one or more lines over shared x positions, with x labels, dashed vertical grid lines, an
 * optional y scale and, after a tap, the value of each line nearest the tap. setData copies the
 * lines, finds the y bounds and calls refresh. refresh recomputes paddings, column spacing, ruler
 * step and the animator, then requests a new layout and a redraw. onMeasure takes the view's width
 * from the computed table end. Paths and point lists are rebuilt lazily on the first onDraw after
 * each refresh, once onSizeChanged has supplied the height. Paths, point lists and lineDataList
 * share one index per line, and the drawing methods rely on that.
 */
package com.elsazo.omp.modules.contrast.view.linechart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.elsazo.mxbase.utils.LogUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeLineChartView extends View {
    /**
     * Raw value for the initial rulerStep only; recalculateLayout, which runs from the
     * constructor, replaces rulerStep from the data range.
     */
    public final int defaultRulerSpace = 10;
    /**
     * Lower bound for setMinWidth, compared as a raw pixel count.
     */
    public final int defaultMinWidth = 45;
    public final int defaultLineColor = Color.parseColor("#286DD4");
    public final int highlightColor = Color.parseColor("#FF4081");
    public final int tealColor = Color.parseColor("#009688");
    public final int darkGray = Color.parseColor("#333333");
    public int textColor = darkGray;
    public final float defaultPointRadius = 8;
    public float pointRadius = defaultPointRadius;
    public final float goldenRatio = 0.618f;
    public boolean showYRuler = false;
    public boolean bezierLine = true;
    public boolean cubePoint = false;
    /**
     * False until buildPaths has run for the current layout; recalculateLayout resets it so that
     * onDraw rebuilds the paths.
     */
    public boolean dataPrepared = false;
    /**
     * While true, drawPath draws only the first animProgress fraction of each path's length.
     */
    public boolean animating = false;
    /**
     * True between the animator's start and end callbacks; startAnimation checks it so a running
     * animation is not restarted.
     */
    public boolean animationRunning = false;
    public float animProgress = 0;
    public ValueAnimator animator;
    public int xTextLastWidth;
    public int yTextMaxWidth;
    public int defaultXLabelWidth;
    public int xLabelOffset;
    public float textHeight;
    public int leftPadding;
    public int rightPadding;
    public int bottomPadding;
    public int topPadding;
    public float touchX = 0;
    public float touchY = 0;

    public int width;
    public int height;

    /**
     * x of the first point: leftPadding, plus the widest y label and a 12dp gap when the y ruler
     * is shown.
     */
    public int tableStart;
    /**
     * x of the first line's last point: tableStart plus columnSpacing for each gap between points.
     */
    public int tableEnd;

    public Path cachePath;
    public Paint linePaint;
    public Paint dotPaint;
    public Paint labelPaint;
    public Paint axisPaint;
    public Paint gridPaint;
    public Paint dotTextPaint;
    public BigDecimal maxValue = new BigDecimal(0);
    public BigDecimal minValue = new BigDecimal(0);
    public BigDecimal rulerStep = new BigDecimal(defaultRulerSpace);
    public int rulerCount = 4;
    public int columnSpacing;
    public int minWidth = -1;

    public List<LineData> lineDataList = new ArrayList<>();
    public List<String> xValues = new ArrayList<>();

    public final List<Path> paths = new ArrayList<>();
    /**
     * One list of on-screen points per line, at the same index as lineDataList and paths; y values
     * are negative because drawing happens above a translated baseline.
     */
    public final List<List<Point>> pointLists = new ArrayList<>();

    /**
     * For each line, the point and the data nearest the last touch in x; null where the line has
     * no points.
     */
    public List<Point> selectedPoints = new ArrayList<>();
    public List<Data> selectedData = new ArrayList<>();

    /**
     * Set by setData; onDraw draws nothing while this is false.
     */
    public boolean hasData = false;

    public HomeLineChartView(Context context) {
        this(context, null);
    }

    public HomeLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 设置最小宽度
     *
     * @param minWidth  宽
     * @param isDpValue true dp
     */
    public void setMinWidth(int minWidth, boolean isDpValue) {
        // Values below 45 are raised to 45 after any dp conversion, e.g. 10dp at density 3 is 30
        // px and becomes 45.
        if (isDpValue) {
            minWidth = dp(minWidth);
        }
        this.minWidth = minWidth < defaultMinWidth ? defaultMinWidth : minWidth;
        refresh();
    }

    /**
     * value to y 把y轴上的值计算为绘图高度的y
     *
     * @param value value
     * @return y of graph
     */
    public final int valueToY(BigDecimal value) {
        BigDecimal line = value.subtract(minValue); //点到最小值的距离
        BigDecimal yArea = maxValue.add(rulerStep).subtract(minValue);  //最大高度
        BigDecimal percent = new BigDecimal(0); //默认点在最底部
        // yArea is zero only when max equals min and rulerStep is zero, e.g. all values are zero;
        // every point then stays at the bottom and no division by zero happens.
        if (yArea.compareTo(BigDecimal.ZERO) > 0) {
            // Rounding to two decimals means positions move in steps of 1% of the plot height.
            percent = line.divide(yArea, 2, BigDecimal.ROUND_HALF_UP); //percent=当前点到最低值的距离 除以 最大高度
        }
        // Worked example: min 0, max 80 and rulerCount 4 give rulerStep 20 and yArea 100; value 50
        // gives percent 0.50, so with a drawHeight of 400 px y is 200. Subtracting textHeight
        // keeps the top value one text height below the plot top, which leaves room for the dot
        // text.
        float drawHeight = getViewDrawHeight() - textHeight;
        // This is a positive distance above the baseline; callers negate it because onDraw
        // translates the canvas to the baseline.
        int y = (int) (drawHeight * percent.doubleValue() + 0.5);
        return y;
    }

    public final void createAnimator() {
        // Duration grows by 150 ms per point, e.g. 12 points run for 1.8 s; every
        // recalculateLayout creates a new animator.
        animator = ValueAnimator.ofFloat(0, 1).setDuration((long) xValues.size() * 150);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animProgress = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Ends at the full path and clears both flags, so later draws show the whole line.
                animProgress = 1;
                animationRunning = false;
                animating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animProgress = 0;
                animationRunning = true;
            }
        });
        // The animation begins 500 ms after start() is called.
        animator.setStartDelay(500);
    }

    //屏幕宽度
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private int getXTextLastWidth() {
        // With the y ruler shown, half of this width is added to the right so the last x label
        // fits.
        return xValues.size() > 0 ? (int) labelPaint.measureText(xValues.get(xValues.size() - 1)) : defaultXLabelWidth;
    }

    private int getTableStart() {
        return showYRuler ? tableStart : tableStart;
    }

    private int getTableEnd() {
        return showYRuler ? tableEnd + getXTextLastWidth() / 2 : tableEnd;
    }

    private float getViewDrawHeight() {
        // Height left for the plot once the top padding, the x label offset and text height, and
        // the bottom padding are subtracted.
        return height - (topPadding + xLabelOffset + textHeight + bottomPadding);
    }

    private int getYTextMaxWidth() {
        // Width of the formatted maxValue label; it sets the width of the y ruler column.
        return (int) (labelPaint.measureText(formatValue(maxValue)));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Stored for valueToY, the onDraw translation and the clamp on dot text position.
        this.width = w;
        this.height = h;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // tableEnd already includes leftPadding through tableStart, so adding it again leaves that
        // much room right of the last point; e.g. at density 3 with 5 points and spacing 240 px
        // the width is 60 + (60 + 960) = 1080 plus the view paddings.
        int finalWidth = leftPadding + getTableEnd() + getPaddingLeft() + getPaddingRight();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Only an exact height gets the vertical paddings added; other modes use the spec size as
        // it is.
        if (heightMode == MeasureSpec.EXACTLY) {
            height = height + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(finalWidth, height);
    }

    public final void initPaints() {
        //折线画笔
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(defaultLineColor);
        linePaint.setStrokeWidth(dp(2));
        //圆点画笔
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(highlightColor);
        dotPaint.setStrokeWidth(dp(pointRadius));

        //圆点文字画笔
        dotTextPaint = new Paint();
        dotTextPaint.setAntiAlias(true);
        dotTextPaint.setStyle(Paint.Style.FILL);
        dotTextPaint.setTextAlign(Paint.Align.CENTER);
        dotTextPaint.setColor(tealColor);//点文字
        // Paint text sizes are in pixels, so dp(12) gives text 12dp tall.
        dotTextPaint.setTextSize(dp(12));
        //轴画笔
        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setColor(darkGray);
        axisPaint.setStrokeWidth(dp(0.5f));
        //网格画笔
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.parseColor("#E6E6E6"));
        gridPaint.setStrokeWidth(dp(0.5f));
        // Dashes of 5dp separated by 5dp gaps, used for the vertical grid lines.
        float[] intervals = new float[]{dp(5), dp(5)};
        DashPathEffect dashPathEffect = new DashPathEffect(intervals, 1);
        gridPaint.setPathEffect(dashPathEffect);
        //标签画笔
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(textColor);
        labelPaint.setTextSize(dp(12));

        // cachePath must exist before recalculateLayout runs, because that method resets it.
        cachePath = new Path();

        // Fills in paddings, spacing and text height so that measuring works before any data
        // arrives.
        recalculateLayout();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.TRANSPARENT);

        if (!hasData) {
            return;
        }

        // Moves the origin to the baseline, which sits topPadding + xLabelOffset + textHeight
        // above the bottom edge; points use negative y above it and x labels draw below it. Only y
        // is shifted, so point x values compare directly with touch x.
        canvas.translate(0, height - (topPadding + xLabelOffset + textHeight));
        // Paths are built here rather than in setData because valueToY needs the height from
        // onSizeChanged.
        if (!dataPrepared) {
            buildPaths();
        }

        LogUtil.info("LineChartView pointX:" + touchX);

        drawYAxis(canvas);

        // Index i of paths matches index i of lineDataList, because buildPaths adds exactly one
        // path per line.
        for (int i = 0; i < paths.size(); i++) {
            drawPath(canvas, paths.get(i), lineDataList.get(i).lineColor);
        }

        // draw dots and text
        drawDataPoints(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtil.info("LineChartView onTouchEvent point:" + event.getX());

        // Only a press moves the selection, and only when it lands more than 10 px from the last
        // stored position in x or in y.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float pointX = event.getX();
            float pointY = event.getY();
            if (Math.abs(pointX - touchX) > 10 || Math.abs(pointY - touchY) > 10) {
                touchX = event.getX();
                touchY = event.getY();
                invalidate();
            }
        }
        return super.onTouchEvent(event);
    }

    public void setPointWidth(float width) {
        // Used directly as the dot radius in pixels; zero or a negative value restores 8.
        pointRadius = width <= 0 ? defaultPointRadius : width;
        refresh();
    }

    public void setRulerYSpace(int space) {
        space = space <= 0 ? 10 : space;
        rulerStep = new BigDecimal(space);
        refresh();
    }

    public void setRulerCount(int count) {
        // No refresh is triggered here; the new count takes effect at the next recalculateLayout,
        // and a count of zero would make its division throw ArithmeticException.
        this.rulerCount = count;
    }

    public void setShowYRuler(boolean showRuler) {
        this.showYRuler = showRuler;
        refresh();
    }

    public void setBezierLine(boolean bezierLine) {
        this.bezierLine = bezierLine;
        refresh();
    }

    public void setCubePoint(boolean cubePoint) {
        this.cubePoint = cubePoint;
        refresh();
    }

    public void setData(final List<LineData> lineDataList) {
        // Rejected input only clears hasData; the previous lines stay stored, but onDraw draws
        // nothing.
        if (lineDataList == null || lineDataList.size() < 1 || lineDataList.get(0).dataList.size() < 1) {
            hasData = false;
            return;
        }

        hasData = true;
        // x labels come from the first line only, so every line is plotted against those
        // positions.
        List<Data> dataList = lineDataList.get(0).dataList;

        xValues.clear();
        for (Data data : dataList) {
            xValues.add(data.xValue);
        }

        this.lineDataList.clear();
        // Copies the element references into the view's own list, so later changes to the caller's
        // list object do not reach it.
        this.lineDataList.addAll(lineDataList);
        // Both bounds include zero; see findBound.
        maxValue = findBound(lineDataList, true);
        minValue = findBound(lineDataList, false);
        yTextMaxWidth = getYTextMaxWidth();
        xTextLastWidth = getXTextLastWidth();

        refresh();
    }

    /**
     * 开始动画
     */
    public void startAnimation() {
        // animating is set even while a run is in progress, so drawing stays partial until that
        // run ends.
        animating = true;
        if (animationRunning) return;
        if (animator != null) animator.start();
    }

    /**
     * 重新计算布局并刷新
     */
    public final void refresh() {
        recalculateLayout();
        // The width depends on tableEnd, so a new layout pass is needed as well as a redraw.
        requestLayout();
        postInvalidate();
    }

    public final void recalculateLayout() {
        paths.clear();
        pointLists.clear();
        cachePath.reset();

        leftPadding = dp(20);
        rightPadding = dp(20);
        bottomPadding = dp(20);
        topPadding = dp(12);
        defaultXLabelWidth = dp(12);
        xLabelOffset = dp(12);
        tableStart = leftPadding + (showYRuler ? (getYTextMaxWidth() + defaultXLabelWidth) : 0);
        computeColumnSpacing();

        Paint.FontMetrics fm = labelPaint.getFontMetrics(); //12号字体高度
        textHeight = fm.descent - fm.ascent; //高度

        int pointCount = (lineDataList != null && lineDataList.size() > 0) ?
                lineDataList.get(0).dataList.size() : 0;
        // With one point tableEnd equals tableStart; with no points it lies one spacing to the
        // left of tableStart.
        tableEnd = tableStart + columnSpacing * (pointCount - 1);
        // Step between y labels, rounded half up to two decimals; e.g. min 0 and max 80 with 4
        // rulers gives 20.
        rulerStep = maxValue.subtract(minValue).divide(BigDecimal.valueOf(rulerCount), 2,
                BigDecimal.ROUND_HALF_UP);

        createAnimator();

        dataPrepared = false;
        // Clears the touch selection, because drawDataPoints skips drawing while touchX is 0.
        touchX = 0;
        touchY = 0;
    }

    public final void computeColumnSpacing() {
        columnSpacing = dp(45);
        // 点数不足以铺满屏幕时拉大间距
        int finalTableEnd = showYRuler ? (getScreenWidth() - tableStart - (getXTextLastWidth() / 2 + rightPadding)) : (getScreenWidth() - tableStart - rightPadding);
        int pointCount = lineDataList.size() > 0 ? lineDataList.get(0).dataList.size() : 0;
        if (pointCount > 1 && columnSpacing * (pointCount - 1) < finalTableEnd) {
            columnSpacing = finalTableEnd / (pointCount - 1);
        }
    }

    public final void buildPaths() {

        if (lineDataList.isEmpty()) return;

        // Every line starts at the same x and steps by columnSpacing, so points with the same
        // index line up vertically.
        int startX = getTableStart();
        for (int i = 0; i < lineDataList.size(); i++) {
            int pointX = startX;
            List<Point> points = new ArrayList<>();
            Path path = new Path();
            List<Data> data = lineDataList.get(i).dataList;
            if (data.isEmpty()) {
                // a line whose data has not come yet: nothing to draw, kept in step with the others
                pointLists.add(points);
                paths.add(path);
                continue;
            }
            Point lastPoint;
            Point startPoint = new Point();
            // y is negated so that points sit above the translated baseline.
            startPoint.set(pointX, -valueToY(new BigDecimal(data.get(0).yValue)));
            points.add(startPoint);
            lastPoint = startPoint;
            path.moveTo(startPoint.x, startPoint.y);

            for (int j = 1; j < data.size(); j++) {
                Data temp = data.get(j);
                Point newPoint = new Point();
                pointX += columnSpacing;
                newPoint.set(pointX, -valueToY(new BigDecimal(temp.yValue)));

                if (bezierLine) {
                    // Both control points sit halfway between the two points in x, one at the
                    // previous y and one at the new y, so the curve is flat at each data point;
                    // e.g. from (100,-50) to (340,-200) with spacing 240 the controls are
                    // (220,-50) and (220,-200).
                    int halfSpacing = columnSpacing / 2;
                    int distanceX = lastPoint.x + halfSpacing;
                    Point tempPoint = new Point();
                    tempPoint.set(distanceX, lastPoint.y);
                    Point xPoint = new Point();
                    xPoint.set(distanceX, newPoint.y);
                    path.cubicTo(tempPoint.x, tempPoint.y, xPoint.x, xPoint.y, newPoint.x, newPoint.y);
                } else {
                    path.lineTo(newPoint.x, newPoint.y);
                }
                lastPoint = newPoint;
                points.add(newPoint);
            }
            pointLists.add(points);
            paths.add(path);
        }
        dataPrepared = true;
    }

    public final void drawPath(Canvas canvas, final Path originPath, int lineColor) {
        // A lineColor of 0 keeps whatever color the shared paint last had.
        if (lineColor != 0) linePaint.setColor(lineColor);
        if (animating) {
            Path animPath = new Path();
            PathMeasure pathMeasure = new PathMeasure(originPath, false);
            // Copies the first animProgress fraction of the path length into a new path; a
            // progress of 0.5 draws the first half of each line.
            pathMeasure.getSegment(0, pathMeasure.getLength() * animProgress, animPath, true);
            canvas.drawPath(animPath, linePaint);
        } else {
            canvas.drawPath(originPath, linePaint);
        }
    }

    public final void drawVerticalGrid(Canvas canvas) {
        if (pointLists == null) return;

        // x positions come from the first line, the same ones the x labels use.
        List<Point> firstLine = pointLists.get(0);
        for (int i = 0; i < firstLine.size(); i++) {
            Point temp = firstLine.get(i);
            // Each grid line runs from the baseline up by the plot height.
            canvas.drawLine(temp.x, 0, temp.x, -getViewDrawHeight(), gridPaint);
        }
    }

    public final void drawLeftYLabel(Canvas canvas, String text, float xPos, float yPos) {
        // labelPaint is shared, so each label method sets its own alignment before drawing.
        labelPaint.setTextAlign(Paint.Align.LEFT);
        drawText(canvas, labelPaint, text, xPos, yPos);
    }

    public final void drawCenteredXLabel(Canvas canvas, String text, float pointX, float pointY) {
        labelPaint.setTextAlign(Paint.Align.CENTER);
        // The label baseline sits xLabelOffset + textHeight below the chart baseline.
        drawText(canvas, labelPaint, text, pointX, pointY + textHeight);
    }

    public final void drawDotText(Canvas canvas, String text, float xPos, float yPos) {
        dotTextPaint.setTextAlign(Paint.Align.CENTER);
        // The text baseline is lifted xLabelOffset above the given y, so the text sits above the
        // dot.
        drawText(canvas, dotTextPaint, text, xPos, yPos - xLabelOffset);
    }

    public final void drawText(Canvas canvas, Paint paint, String text, float xPos, float yPos) {
        canvas.drawText(text, xPos, yPos, paint);
    }

    /**
     * 画网格和Y轴刻度
     */
    public final void drawYAxis(Canvas canvas) {

        BigDecimal yText = minValue;
        //maxValue补上最顶部也有线
        BigDecimal paddedMax = maxValue.add(rulerStep);

        drawVerticalGrid(canvas);

        if (showYRuler) {
            // The do-while always draws at least the minValue label, and the signum check ends the
            // loop when rulerStep is zero. E.g. min 0, max 80 and step 20 give labels 0, 20, 40,
            // 60, 80 and 100.
            do {
                int px = -valueToY(yText);
                drawLeftYLabel(canvas, formatValue(yText), leftPadding, px);
                yText = yText.add(rulerStep);
            } while (rulerStep.signum() > 0 && yText.compareTo(paddedMax) < 1);//yText<=paddedMax
        }

        drawXLabels(canvas);
    }

    public final void drawXLabels(Canvas canvas) {
        // xValues and the first line's points come from the same data list, so both have the same
        // count.
        List<Point> xPoints = pointLists.get(0);
        for (int i = 0; i < xPoints.size(); i++) {
            Point temp = xPoints.get(i);
            drawCenteredXLabel(canvas, xValues.get(i), temp.x, xLabelOffset);
        }
    }

    /**
     * 画触摸位置最近的各线数据点及数值
     */
    public final void drawDataPoints(Canvas canvas) {
        // A zero touch position means no tap since the last refresh, so no dots are drawn.
        if (touchX <= 0 || touchY <= 0) return;

        int pointX = getTableStart();//real draw start point

        LogUtil.info("start:" + pointX + " pointX:" + touchX + " startPoint:" + pointLists.get(0).get(0).x);

        selectedPoints.clear();
        selectedData.clear();
        Point lastPoint = null;

        for (int i = 0; i < lineDataList.size(); i++) {
            List<Point> points = pointLists.get(i);
            List<Data> dataList = lineDataList.get(i).dataList;

            Point minPoint = null;
            Data nameDescriptor = null;
            float min = Integer.MAX_VALUE;

            // Strict less-than keeps the first point when two are equally near.
            for (int j = 0; j < points.size(); j++) {
                Point point = points.get(j);
                float space = Math.abs(point.x - touchX);
                if (space < min) {// x方向距离触摸点最近的点
                    minPoint = point;
                    nameDescriptor = dataList.get(j);
                    min = space;
                }
            }

            // A line with no points adds null here and is skipped below, which keeps indexes
            // aligned with lineDataList.
            selectedData.add(nameDescriptor);
            selectedPoints.add(minPoint);
        }

        for (int i = 0; i < selectedPoints.size(); i++) {
            Point tempPoint = selectedPoints.get(i);
            if (tempPoint == null) continue;
            float textXPos = tempPoint.x;
            int yPos = tempPoint.y;
            float textYPos = yPos;

            // lastPoint is set only from the first drawn point, so each later point is compared
            // with that first one.
            if (lastPoint != null) {
                // Text for a point within 10dp of the first point's height is pushed 10dp away,
                // down when the point is lower on screen and up when it is higher; equal heights
                // are not moved.
                if ((Math.abs(lastPoint.y - yPos) < dp(10))) {
                    if (lastPoint.y < tempPoint.y) {
                        textYPos = yPos + dp(10);
                    } else if (lastPoint.y > tempPoint.y) {
                        textYPos = yPos - dp(10);
                    }
                }
            } else {
                lastPoint = tempPoint;
            }

            float textWidth = dotTextPaint.measureText(selectedData.get(i).yValue + "");
            // Text is moved right by half its width when it would run past the left edge, and
            // moved left when its right half passes the view width.
            if (textWidth > textXPos) {
                textXPos += textWidth / 2;
            }
            if (textXPos + textWidth / 2 > width) {
                textXPos -= textWidth / 2;
            }

            dotPaint.setColor(lineDataList.get(i).lineColor);
            // A dotTextColor of 0 falls back to the line color.
            if (lineDataList.get(i).dotTextColor == 0) {
                dotTextPaint.setColor(lineDataList.get(i).lineColor);
            } else {
                dotTextPaint.setColor(lineDataList.get(i).dotTextColor);
            }
            // pointRadius is in pixels.
            canvas.drawCircle(tempPoint.x, tempPoint.y, pointRadius, dotPaint);

            drawDotText(canvas, selectedData.get(i).yValue + "", textXPos, textYPos);
        }
    }

    public final String formatValue(BigDecimal value) {
        String result;
        // Above 1000 the value is divided by 1000, rounded to two decimals and then cut to an
        // integer, so 2500 gives 2.50 and then "2k". 1000 itself and negative values print as
        // whole numbers, and fractions are truncated, so 12.7 shows as 12.
        if (value.intValue() > 1000) {
            result = value.divide(BigDecimal.valueOf(1000), 2,
                    BigDecimal.ROUND_HALF_UP).intValue() + "k";
        } else {
            result = value.intValue() + "";
        }
        return result;
    }

    /**
     * 计算所有折线中的最大值或最小值（以0为初始值）
     *
     * @param dataList list
     * @param isMax    to get max or min
     */
    public final BigDecimal findBound(List<LineData> dataList, boolean isMax) {
        // Starting from 0 keeps zero inside the range: values from 30 to 80 give max 80 and min 0,
        // and only a value below zero can lower the min.
        BigDecimal bound = new BigDecimal(0);

        for (int i = 0; i < dataList.size(); i++) {
            List<Data> data = dataList.get(i).dataList;
            if (data.isEmpty()) {
                continue;
            }
            Data cgData;
            BigDecimal boundInSub;
            if (isMax) {
                // yValue is parsed with new BigDecimal(String). A null yValue or non-numeric text
                // throws here; a line with no data yet is skipped.
                cgData = Collections.max(data, (goodsCgValue, anotherStatsCgValue) -> {
                    BigDecimal cgValue = new BigDecimal(goodsCgValue.yValue);
                    BigDecimal anotherCgValue = new BigDecimal(anotherStatsCgValue.yValue);
                    return cgValue.compareTo(anotherCgValue);
                });

                boundInSub = new BigDecimal(cgData.yValue);
                if (boundInSub.compareTo(bound) > 0) {
                    bound = boundInSub;
                }
            } else {
                cgData = Collections.min(data, (o1, o2) -> {
                    BigDecimal cgValue = new BigDecimal(o1.yValue);
                    BigDecimal anotherCgValue = new BigDecimal(o2.yValue);
                    return cgValue.compareTo(anotherCgValue);
                });

                boundInSub = new BigDecimal(cgData.yValue);
                if (bound.compareTo(boundInSub) > 0) {
                    bound = boundInSub;
                }
            }
        }

        return bound;
    }

    public final int dp(float value) {
        float scale = getResources().getDisplayMetrics().density;
        // Same rounding as the container view: value times density plus 0.5, then truncated.
        return (int) (value * scale + 0.5f);
    }

    /**
     * One point: yValue is parsed as a BigDecimal for plotting and shown as the dot text, and
     * xValue is the x label.
     */
    public static class Data implements Serializable {
        public String yValue;
        public String xValue;

        public Data() {

        }

        public Data(String yValue, String xValue) {
            this.yValue = yValue;
            this.xValue = xValue;
        }
    }

    public static class LineData implements Serializable {
        /**
         * A color of 0 means the line has no color of its own; see drawPath and drawDataPoints for
         * the fallbacks.
         */
        public int lineColor = 0;
        public int dotTextColor = 0;
        public int lineWidth = 0;
        /**
         * Shown next to the line's dot in the legend of ContrastiveLineChartView.
         */
        public String name;
        public List<Data> dataList = new ArrayList<>();
    }

}
