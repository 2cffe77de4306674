/*
 * Text view whose background is a tiled, rotated watermark of a given string.
 */
package com.elsazo.omp.modules.widget.watermark;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class WaterMarkView extends AppCompatTextView {

    /**
     * Starts empty rather than null, so the equals call in setWaterMarkTextIfChanged works before
     * any text is set.
     */
    public String text = "";

    public WaterMarkView(@NonNull Context context) {
        this(context, null);
    }

    public WaterMarkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaterMarkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Skips rebuilding the background when the text is unchanged; null goes through to
     * setWaterMarkText, which ignores it.
     */
    public void setWaterMarkTextIfChanged(String text) {
        if (!this.text.equals(text)) {
            setWaterMarkText(text);
        }
    }

    /**
     * Null or empty text keeps the current watermark; otherwise a new drawable at -30 degrees with
     * text size 13 replaces the background.
     */
    public void setWaterMarkText(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.text = text;
            Drawable drawable = new TiledTextDrawable(getContext(), this.text, -30, 13);
            setBackgroundDrawable(drawable);
        }
    }
}
