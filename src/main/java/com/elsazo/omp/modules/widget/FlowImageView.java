/*
 * Image view that the user drags around by rewriting its margins; a tap opens one test screen and
 * a long press opens another. The last position lives in static fields shared by every instance,
 * so applyMargins can put a new instance where an earlier one was left.
 */
package com.elsazo.omp.modules.widget;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.elsazo.omp.base.model.ElapsedTimer;
import com.elsazo.mxbase.utils.ScreenUtils;
import com.elsazo.omp.modules.test.net.TestNetRecordActivity;
import com.elsazo.omp.modules.test.panel.TestPanelActivity;

public class FlowImageView extends AppCompatImageView {

    /**
     * Evaluated once when the class loads. On a 1080 px screen at 3 px per dp, 66 dp is 198 px, so
     * the default left margin is 882.
     */
    public static int marginLeft = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPxInt(66);
    public static int marginTop = ScreenUtils.dpToPxInt(120);

    /**
     * Reset on every press. Moves drag the view only once the timer reports more than 100 since
     * that reset, so a quick tap with a small wobble does not shift it.
     */
    public ElapsedTimer clickTimer = new ElapsedTimer();

    public float rawX;
    public float rawY;
    public float downX;
    public float downY;
    public float downRawX;
    public float downRawY;

    public FlowImageView(Context context) {
        this(context, null);
    }

    public FlowImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public FlowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 为 FlowImageView 添加触摸事件监听器
        this.setOnTouchListener((v, event) -> handleTouch(v, event));

        // 添加点击事件
        this.setOnClickListener(v -> {
            openTestPanel(v);
        });

        setOnLongClickListener(v -> {
            return openNetRecord(v);
        });
    }

    public static int getMarginLeft() {
        return marginLeft;
    }

    public static int getMarginTop() {
        return marginTop;
    }

    public final boolean handleTouch(View v, MotionEvent event) {
        this.rawX = event.getRawX();
        // Raw y is shifted up by the status bar height, and dragTo uses that shifted value
        // directly as the top margin.
        this.rawY = event.getRawY() - ScreenUtils.getStatusBarHeight();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下事件
                clickTimer.reset();
                // getX and getY give the finger's offset inside the view; dragTo subtracts them so
                // the same point of the view stays under the finger.
                downX = event.getX();
                downY = event.getY();
                downRawX = rawX;
                downRawY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                // 滑动事件
                if (clickTimer.getElapsedTime() > 100) {
                    dragTo();
                    // Once the finger has moved the view past the touch slop, the press is a drag:
                    // it no longer counts as a tap or a long press.
                    if (Math.hypot(rawX - downRawX, rawY - downRawY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        cancelLongPress();
                        setPressed(false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // 抬起事件
                if (clickTimer.getElapsedTime() > 100) {
                    dragTo();
                }
                downY = 0;
                downX = 0;
                break;
            default:
                break;
        }
        // Returning false lets the view's own handling run, so the click and long-click listeners
        // still fire for a press that was not dragged.
        return false;
    }

    /**
     * Restores the shared static position, and does nothing if the parent's layout params carry no
     * margins.
     */
    public void applyMargins() {
        ViewGroup.LayoutParams params = this.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            marginParams.leftMargin = marginLeft;
            marginParams.topMargin = marginTop;
            this.setLayoutParams(params);
        }
    }

    public final void dragTo() {
        // With the finger at raw x 500 and pressed 30 px into the view, left is 470. The values
        // are then clamped so the whole view stays on screen by its measured size.
        int left = (int) (rawX - downX);
        int top = (int) (rawY - downY);
        if (left < 0) {
            left = 0;
        } else if (left + this.getMeasuredWidth() > ScreenUtils.getScreenWidth()) {
            left = ScreenUtils.getScreenWidth() - this.getMeasuredWidth();
        }

        if (top < 0) {
            top = 0;
        } else if (top + this.getMeasuredHeight() > ScreenUtils.getScreenHeight()) {
            top = ScreenUtils.getScreenHeight() - this.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = this.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            marginParams.leftMargin = left;
            marginParams.topMargin = top;
            // The position is saved statically only when the margins were applied, so other
            // instances and later applyMargins calls see the last dragged spot.
            marginLeft = left;
            marginTop = top;
            this.setLayoutParams(params);
        }
    }

    public final void openTestPanel(View v) {
        Intent intent = new Intent(getContext(), TestPanelActivity.class);
        // Starting an activity from a context that is not an Activity needs NEW_TASK, and the
        // view's context is not guaranteed to be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 is shared with openNetRecord, but the different target activities keep
        // the two PendingIntents apart, so FLAG_UPDATE_CURRENT does not overwrite one with the
        // other.
        PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e1) {
            // If the PendingIntent was cancelled, the same intent is started directly so the tap
            // still opens the screen.
            getContext().startActivity(intent);
            e1.printStackTrace();
        }
    }

    public final boolean openNetRecord(View v) {
        Intent intent = new Intent(getContext(), TestNetRecordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e1) {
            getContext().startActivity(intent);
            e1.printStackTrace();
        }
        // Returning true consumes the long press, so the click listener does not also fire when
        // the finger lifts.
        return true;
    }
}
