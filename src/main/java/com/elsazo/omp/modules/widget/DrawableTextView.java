/*
 * Text view that takes compound drawables and one shared size from XML attributes, gives every
 * drawable it finds the same bounds, and installs them all in a single setCompoundDrawables call
 * during construction. Later changes to the public fields have no effect unless the caller sets
 * the drawables again.
 */
package com.elsazo.omp.modules.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.elsazo.omp.R;

public class DrawableTextView extends AppCompatTextView {

    public int drawableWidth;
    public int drawableHeight;

    public Drawable drawableLeft = null;
    public Drawable drawableTop = null;
    public Drawable drawableRight = null;
    public Drawable drawableBottom = null;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The case numbers below are positions in the R.styleable.DrawableTextView array, so
        // reordering or adding attributes there can change which field each case fills.
        TypedArray drawble = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);

        // getIndexCount counts only the attributes actually set, so any unset ones keep their
        // defaults: a size of 0 and null drawables.
        int indexCount = drawble.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = drawble.getIndex(i);
            // 属性下标: 0 下, 1 高, 2 左, 3 右, 4 上, 5 宽
            switch (index) {
                case 5:
                    drawableWidth = drawble.getDimensionPixelSize(index, 0);
                    break;
                case 1:
                    drawableHeight = drawble.getDimensionPixelSize(index, 0);
                    break;
                case 2:
                    drawableLeft = drawble.getDrawable(index);
                    break;
                case 4:
                    drawableTop = drawble.getDrawable(index);
                    break;
                case 3:
                    drawableRight = drawble.getDrawable(index);
                    break;
                case 0:
                    drawableBottom = drawble.getDrawable(index);
                    break;
            }
        }
        // setCompoundDrawables draws with these bounds as given, so a missing width or height
        // yields a 0-sized, invisible drawable. A size of 24 by 24 gives each drawable the bounds
        // (0, 0, 24, 24).
        if (drawableLeft != null) {
            drawableLeft.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        if (drawableRight != null) {
            drawableRight.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        if (drawableTop != null) {
            drawableTop.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        if (drawableBottom != null) {
            drawableBottom.setBounds(0, 0, drawableWidth, drawableHeight);
        }
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }
}
