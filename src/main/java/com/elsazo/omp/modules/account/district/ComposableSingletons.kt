/*
 * Holds two cached composable lambdas for the district screen. One emits a fixed spacer as a
 * lazy-list item. The other draws a decorative globe image whose height scales with the width it
 * is given. Both lambdas work the same way: they check the change flags and skip to the end of the
 * group when the composer allows it. Otherwise they draw their content between optional trace
 * start and end events.
 */
package com.elsazo.omp.modules.account.district

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.elsazo.omp.R

internal object ComposableSingletons {
    /**
     * The key passed to composableLambdaInstance matches the traceEventStart key, so trace events
     * are attributed to this lambda.
     */
    val lambda1: Function3<LazyItemScope, Composer?, Int, Unit> = composableLambdaInstance(-469690654, false) { item: LazyItemScope, composer: Composer?, changed: Int ->
        if ((changed and 0x51) == 16 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace events are recorded only while a trace is running, and each start is paired
            // with the traceEventEnd below.
            if (isTraceInProgress()) {
                traceEventStart(-469690654, changed, -1, "com.elsazo.omp.modules.account.district.ComposableSingletons\$DistrictSelectScreenKt.lambda-1.<anonymous> (DistrictSelectScreen.kt:98)")
            }
            // A fixed 100 dp of vertical blank space, independent of screen size.
            Spacer(Modifier.height(Dp(100f)), composer!!, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as Function3<LazyItemScope, Composer?, Int, Unit>

    val lambda2: Function3<BoxWithConstraintsScope, Composer?, Int, Unit> = composableLambdaInstance(1565229024, false) { boxWithConstraints: BoxWithConstraintsScope, composer: Composer?, changed: Int ->
        // Fold whether the scope instance changed into the change flags
        var dirty = changed
        // The composer is asked about the scope only when the caller's flags say nothing about it
        // yet.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer!!.changed(boxWithConstraints)) 4 else 2)
        }
        // Drawing is skipped only when the masked flags equal 18 and composer.skipping is true.
        if ((dirty and 0x5b) == 18 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1565229024, changed, -1, "com.elsazo.omp.modules.account.district.ComposableSingletons\$DistrictSelectScreenKt.lambda-2.<anonymous> (DistrictSelectScreen.kt:251)")
            }
            // Height is 113/375 of maxWidth; a maxWidth of 375 gives 113, and 750 gives 226.
            val size = Dp(boxWithConstraints.maxWidth.value * 113f / 375f)
            // The image fills the full width at the computed height, and ContentScale.Fit keeps
            // the drawable's aspect ratio inside that box.
            Image(
                painterResource(R.drawable.icon_globe, composer!!, 0),
                "底部装饰",
                Modifier.fillMaxWidth().height(size),
                null,
                ContentScale.Fit,
                0.0f,
                null,
                composer,
                24632,
                104
            )
            // Closes the trace section opened before the image so trace start and end stay
            // balanced.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as Function3<BoxWithConstraintsScope, Composer?, Int, Unit>
}
