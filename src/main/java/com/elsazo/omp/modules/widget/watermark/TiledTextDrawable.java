/*
 * Drawable that tiles one text string over its bounds in staggered rows, rotated about the canvas
 * origin by a fixed angle. Text size and paint settings are applied on each draw, so changes to
 * the public fields take effect on the next draw.
 */
package com.elsazo.omp.modules.widget.watermark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TiledTextDrawable extends Drawable {

    public int textSize;
    public int angle;
    public String text;
    public Context context;
    public Paint paint = new Paint();

    /**
     * @param text：要绘制的水印文字
     * @param angle：旋转的角度
     * @param textSize：文字大小
     */
    public TiledTextDrawable(Context context, String text, int angle, int textSize) {
        this.text = text;
        this.context = context;
        this.angle = angle;
        this.textSize = textSize;
    }

    /**
     * Scales by scaledDensity and rounds to the nearest whole number: 13 at a scaled density of
     * 2.0 gives 13*2+0.5 = 26.5, truncated to 26.
     */
    public static int dipToPx(Context context, float dip) {
        float scallDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (dip * scallDensity + 0.5f);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Uses right and bottom as the extent, treating the bounds as starting at 0,0.
        int width = getBounds().right;
        int height = getBounds().bottom;
        //先进行填充一个透明的背景颜色
        canvas.drawColor(Color.parseColor("#00000000"));

        paint.setColor(Color.parseColor("#329EA5BB"));
        paint.setAntiAlias(true);
        paint.setTextSize(dipToPx(context, textSize));

        // The save and restore pair keeps the rotation from affecting anything drawn on this
        // canvas afterwards.
        canvas.save();
        // 对matrix进行rotate
        canvas.rotate(angle);

        // Rows start at a tenth of the height and step down by a quarter: for a height of 1000 the
        // rows fall at 100, 350, 600 and 850.
        int posisionY = height / 10; // 初始化绘制文字所在的竖直轴线
        float stringWidth = paint.measureText(text); // 获取文字的长度
        int increasePosision = width / 3;   //用来间隔错开交替绘制文字
        int tag = 0;
        //根据画布的宽高循环绘制文字
        while (posisionY <= height) {
            // Each row starts one full width left of the origin, and every second row (tag 1, 3,
            // and so on) is shifted right by a third of the width, which staggers the rows.
            float posisionX = -width + (tag++ % 2) * increasePosision;
            while (posisionX < width) {
                //根据指定坐标绘制文字
                canvas.drawText(text, posisionX, posisionY, paint);
                // Leaves a gap equal to the text's own width between copies.
                posisionX += stringWidth * 2;
            }
            posisionY += height / 4;
        }

        canvas.restore();
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
