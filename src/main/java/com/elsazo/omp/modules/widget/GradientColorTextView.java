/*
 * Text view that paints its own text in a left-to-right two-colour gradient spanning the full view
 * width, centred in the view. onDraw does not call the parent, so the text is drawn only by this
 * method.
 */
package com.elsazo.omp.modules.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientColorTextView extends AppCompatTextView {


    //控件的宽
    public int viewWidth = 0;

    public LinearGradient gradient;

    public int startColor;
    public int endColor;
    public Paint paint;
    public Rect textBounds = new Rect();

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 设置渐变色
     */
    public void setColors(int startColor, int endColor) {
        // This only stores the colours; both start at 0 until set. Call invalidate if the view is
        // already showing.
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public void onDraw(Canvas canvas) {

        viewWidth = this.getMeasuredWidth();

        paint = this.getPaint();

        String text = this.getText().toString();
        paint.getTextBounds(text, 0, text.length(), textBounds);

        gradient = new LinearGradient(0,
                0,
                viewWidth,
                0, new int[]{startColor, endColor},
                null, Shader.TileMode.REPEAT);
        paint.setShader(gradient);
        // Integer halves centre the text: a 200 px wide view with 80 px of text starts the text at
        // x 60.
        canvas.drawText(text, this.getMeasuredWidth() / 2 - textBounds.width() / 2, this.getMeasuredHeight() / 2 + textBounds.height() / 2, paint);
    }
}
