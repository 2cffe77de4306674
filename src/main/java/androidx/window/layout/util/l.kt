/*
 * Returns the left, top, right or bottom safe inset of a display cutout, one side per function, on
 * API levels that have cutouts.
 */
package androidx.window.layout.util

import android.os.Build
import android.view.DisplayCutout
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.P)
object l {

    fun b(displayCutout: DisplayCutout): Int = displayCutout.safeInsetLeft

    fun d(displayCutout: DisplayCutout): Int = displayCutout.safeInsetTop

    fun c(displayCutout: DisplayCutout): Int = displayCutout.safeInsetRight

    fun a(displayCutout: DisplayCutout): Int = displayCutout.safeInsetBottom
}
