/*
 * Reports whether the given activity is currently in multi-window mode.
 */
package androidx.window.layout.util

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.N)
object d {
    fun a(activity: Activity): Boolean = activity.isInMultiWindowMode
}
