/*
 * Draws five filled circles in a centered row and animates them as a staggered bounce. A
 * ValueAnimator sweeps progress from 0 to 41 once per second and loops; each update stores
 * progress and invalidates, and onDraw turns progress into a vertical offset for each dot.
 * onMeasure caps the height and computes startX and centerY, so the dots sit at the origin until a
 * measure pass has run. Detaching from the window cancels the animation and returns the dots to
 * rest.
 */
package com.elsazo.omp.modules.common.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsazo.mxbase.utils.ScreenUtils;

public class DotBounceView extends View {

    /**
     * onMeasure centers the row using this count, but onDraw draws exactly five dots, so changing
     * the count alone shifts the row without adding or removing dots.
     */
    public final int dotCount = 5;

    /**
     * These starting values are replaced in initPaint by ScreenUtils.dpToPxInt(2) for the radius
     * and dpToPxInt(4) for the gap.
     */
    public float radius = 15f;
    public float gap = 10f;

    public float startX;
    public float centerY;

    public Paint paint;

    public ValueAnimator animator;

    public float progress = 0;
    /**
     * Peak lift above centerY, set in initPaint to 2.5 radii; for example, a 6 px radius gives 15
     * px.
     */
    public float bounceHeight;

    public DotBounceView(Context context) {
        this(context,null);
    }

    public DotBounceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public DotBounceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint(){
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.parseColor("#FDB2B3"));
        radius = ScreenUtils.dpToPxInt(2);
        gap = ScreenUtils.dpToPxInt(4);
        bounceHeight = radius * 2.5f;
    }

    /**
     * Builds the animator on the first call only and reuses it afterwards. A call made while it
     * runs returns early, so repeated Refreshing states do not restart the bounce mid-cycle. 41
     * units in 1000 ms is roughly 24 ms per unit.
     */
    public void startAnimation(){
        if(animator == null){
            animator = new ValueAnimator();
            animator.setFloatValues(0f,41f);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(1000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animator) {
                    setProgress((Float) animator.getAnimatedValue());
                }
            });
        }
        if(animator.isRunning()){
            return;
        }
        animator.start();
    }

    /**
     * Cancels and forces progress to 0, which redraws every dot at centerY; it does nothing if
     * startAnimation was never called.
     */
    public void stopAnimation(){
        if(animator != null){
            animator.cancel();
            setProgress(0f);
        }
    }

    public void setProgress(float progress){
        this.progress = progress;
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 重新绑定window时，继续动画
        if(animator != null && animator.isStarted() && !animator.isRunning()){
            startAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 与Window脱离时，取消播放
        if(animator != null && animator.isRunning()){
            stopAnimation();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 1号点：0~11上升，11~22落下
        if(progress <= 11){
            // Dot 1 rises and falls on 11-unit slopes and peaks at progress 11; for example,
            // progress 5.5 lifts it by bounceHeight*5.5/11, half the peak.
            canvas.drawCircle(startX,centerY - bounceHeight * progress / 11f,radius,paint);
        }else if(progress <= 22f){
            canvas.drawCircle(startX,centerY - bounceHeight * (22f-progress) / 11f,radius,paint);
        }else{
            canvas.drawCircle(startX,centerY,radius,paint);
        }

        // 2号点：7~16上升，16~25落下
        if(7 <= progress && progress <= 16){
            // Dots 2 to 5 use 9-unit slopes and are spaced radius*2+gap apart. For example, with a
            // 6 px radius, a 12 px gap and 15 px bounceHeight, dot 2 sits 24 px right of dot 1,
            // and at progress 11.5 it is lifted 15*(11.5-7)/9 = 7.5 px.
            canvas.drawCircle(startX + (radius*2f + gap),centerY - bounceHeight * (progress - 7f) / 9f,radius,paint);
        }else if(16 < progress && progress <= 25){
            canvas.drawCircle(startX + (radius*2f + gap),centerY - bounceHeight * (25f - progress) / 9f,radius,paint);
        }else{
            canvas.drawCircle(startX + (radius*2f + gap),centerY,radius,paint);
        }

        // 3号点：12~21上升，21~30落下
        if(12 <= progress && progress <= 21){
            canvas.drawCircle(startX + (radius*2f + gap)*2,centerY - bounceHeight * (progress - 12f) / 9f,radius,paint);
        }else if(21 < progress && progress <= 30){
            canvas.drawCircle(startX + (radius*2f + gap)*2,centerY - bounceHeight * (30f - progress) / 9f,radius,paint);
        }else{
            canvas.drawCircle(startX + (radius*2f + gap)*2,centerY,radius,paint);
        }

        // 4号点：18~27上升，27~36落下
        if(18 <= progress && progress <= 27){
            canvas.drawCircle(startX + (radius*2f + gap)*3,centerY - bounceHeight * (progress - 18f) / 9f,radius,paint);
        }else if(27 < progress && progress <= 36){
            canvas.drawCircle(startX + (radius*2f + gap)*3,centerY - bounceHeight * (36f - progress) / 9f,radius,paint);
        }else{
            canvas.drawCircle(startX + (radius*2f + gap)*3,centerY,radius,paint);
        }

        // 5号点：22~31上升，31~40落下
        if(22 <= progress && progress <= 31){
            canvas.drawCircle(startX + (radius*2f + gap)*4,centerY - bounceHeight * (progress - 22f) / 9f,radius,paint);
        }else if(31 < progress && progress <= 40){
            canvas.drawCircle(startX + (radius*2f + gap)*4,centerY - bounceHeight * (40f - progress) / 9f,radius,paint);
        }else{
            // Outside its window each dot is drawn at rest on centerY; between progress 40 and 41
            // all five are at rest, which gives a short pause before the loop restarts.
            canvas.drawCircle(startX + (radius*2f + gap)*4,centerY,radius,paint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Only an AT_MOST height is capped at dpToPxInt(45); EXACTLY and UNSPECIFIED heights pass
        // through unchanged.
        if (heightMode == MeasureSpec.AT_MOST && heightSize > ScreenUtils.dpToPxInt(45)) {
            heightSize = ScreenUtils.dpToPxInt(45);
        }
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSize, heightMode));

        // 根据预先给定的点个数，居中绘制
        startX = (getMeasuredWidth() - radius*2*dotCount - gap*(dotCount - 1))/2 + radius;
        // startX, computed just above, is the first dot's center: half the leftover width plus one
        // radius. For example, width 300 px, radius 6 px and gap 12 px give (300-60-48)/2+6 = 102
        // px. centerY is half the measured height.
        centerY = getMeasuredHeight()/2f;
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }
}
