/*
 * Grows the text view to pressedScale on press and shrinks it back to 1 on release. Each change
 * builds a new AnimatorSet that runs scaleX and scaleY together. pressedFlag lets only one shrink
 * run per press.
 */
package com.elsazo.photos.ui.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class PressedTextView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0)
        : AppCompatTextView(context, attr, defStyle) {

    private var set: AnimatorSet? = null

    /**
     * 1 after a press, 2 once the release animation has started; starting at 1 lets the first
     * release animate even with no press before it.
     */
    var pressedFlag = 1

    var pressedScale = 1.1F
    @SuppressLint("ObjectAnimatorBinding")
    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        if (isPressed){
            pressedFlag = 1
            // Any previous set is cancelled and cleared, then a new one is built and started. Each
            // animation lasts 5 ms.
            set?.cancel()
            set = null
            if (set == null){
                set = AnimatorSet()
                set?.duration = 5
                if (set?.isRunning == true) {
                    set?.cancel()
                }
                // ObjectAnimator finds the scale setters by property name, which the lint
                // suppression above covers; at the default 1.1 a 100 px wide view grows to 110 px.
                val animatorX = ObjectAnimator.ofFloat(this, "scaleX", 1F, pressedScale)
                val animatorY = ObjectAnimator.ofFloat(this, "scaleY", 1F, pressedScale)
                set?.play(animatorX)?.with(animatorY);
                set?.start();
            }
        }else{
            // Only the first release after a press gets past here; later false calls return
            // without starting another shrink.
            if (pressedFlag != 1){
                return
            }
            pressedFlag = 2
            set?.cancel()
            set = null
            if (set == null){
                set = AnimatorSet()
                set?.duration = 5
                if (set?.isRunning == true) {
                    set?.cancel()
                }
                // Always starts from pressedScale, whatever scale the cancelled grow animation had
                // reached.
                val animatorX = ObjectAnimator.ofFloat(this, "scaleX", pressedScale, 1F)
                val animatorY = ObjectAnimator.ofFloat(this, "scaleY", pressedScale, 1F)
                set?.play(animatorX)?.with(animatorY);
                set?.start();
            }
        }
    }
}
