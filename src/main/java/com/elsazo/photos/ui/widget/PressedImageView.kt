/*
 * Shrinks the image view to scaleSize on both axes while pressed and snaps back to 1 on release,
 * with no animation; at the default 0.97 a 200 px view shows at 194 px.
 */
package com.elsazo.photos.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PressedImageView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0)
    : AppCompatImageView(context, attr, defStyle) {

    var scaleSize = 0.97F

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        if (isPressed) {
            scaleX = scaleSize
            scaleY = scaleSize
        } else {
            scaleX = 1.0F
            scaleY = 1.0F
        }
    }
}
