/*
 * Chart marker that draws a title/content box beside the highlighted point and a small filled dot
 * on the point itself. refreshContent takes the title from the entry's String data, or from its x
 * value otherwise, and takes the content from its y value. draw keeps the box inside the chart by
 * switching sides near the edges.
 */
package com.elsazo.omp.modules.main.fragment.home.widget.Line;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.elsazo.mxbase.utils.ScreenUtils;
import com.elsazo.omp.R;

@SuppressLint("ViewConstructor")
public class RectMarkerView extends MarkerView {
    public final TextView contentText;
    public final TextView titleText;
    public final float offset = 20;
    public Paint fillPaint = new Paint();
    
    /**
     * Side the box sits on: 0 puts it right of the point and 1 puts it left. It changes only near
     * the edges, so in the middle of the chart the box keeps its last side.
     */
    public int position = 0;

    public RectMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        contentText = findViewById(R.id.tvContent);
        titleText = findViewById(R.id.tvTitle);

        fillPaint.setColor(Color.parseColor("#E60012"));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(1f);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        int saveState = canvas.save();
        int width = getChartView().getWidth();
        float top = getChartView().getContentRect().top;
        // Holds the marker's own width, which is the horizontal room the box needs beside the
        // point.
        float height = getWidth();

        // Example: with a 100px box and offset 20, a point at x=90 (under 120) goes right,
        // translated to 110. In a 500px chart a point at x=400 (400+100+20 > 500) goes left,
        // translated to 280.
        if (posX < (height + offset)) {
            position = 0;
        } else if (posX + height + offset > width) {
            position = 1;
        }

        float translateX = position == 0 ? (posX + offset) : (posX - offset - height);
        canvas.translate(translateX, top);
        draw(canvas);
        canvas.restoreToCount(saveState);

        // The dot is drawn after the restore, so it uses untranslated chart coordinates at the
        // touch point.
        int state = canvas.save();
        canvas.drawCircle(posX, posY, ScreenUtils.dpToPxInt(3), fillPaint);
        canvas.restoreToCount(state);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Object data = e.getData();
        if (data instanceof String) {
            titleText.setText((String) data);
        } else {
            titleText.setText(Utils.formatNumber(e.getX(), 0, true));
        }
        contentText.setText(e.getY() + "");
        super.refreshContent(e, highlight);
    }
}
