package com.elsazo.omp.modules.account.district

import androidx.compose.foundation.i2
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.h0
import androidx.compose.foundation.layout.r6
import androidx.compose.foundation.lazy.j
import androidx.compose.runtime.c0
import androidx.compose.runtime.m0
import androidx.compose.runtime.internal.u
import androidx.compose.ui.b0
import androidx.compose.ui.res.e
import androidx.compose.ui.unit.i
import com.elsazo.omp.R

internal object ComposableSingletons {
    /**
     * Held in an object, so one lambda instance serves every item; its output never depends on the
     * item.
     */
    val lambda1: Function3<j, c0?, Int, Unit> = u.c(-469690654, false) { item: j, composer: c0?, changed: Int ->
        if ((changed and 0x51) == 16 && composer!!.o()) {
            composer.Z()
        } else {
            if (m0.l0()) {
                m0.A0(-469690654, changed, -1, "com.elsazo.omp.modules.account.district.ComposableSingletons\$DistrictSelectScreenKt.lambda-1.<anonymous> (DistrictSelectScreen.kt:98)")
            }
            r6.a(SizeKt.i(b0.d0, i.g(100)), composer!!, 6)
            if (m0.l0()) {
                m0.z0()
            }
        }
    } as Function3<j, c0?, Int, Unit>

    val lambda2: Function3<h0, c0?, Int, Unit> = u.c(1565229024, false) { boxWithConstraints: h0, composer: c0?, changed: Int ->
        // Fold whether the scope instance changed into the change flags
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer!!.l0(boxWithConstraints)) 4 else 2)
        }
        // Drawing is skipped only when the masked flags equal 18 and composer.o() is true.
        if ((dirty and 0x5b) == 18 && composer!!.o()) {
            composer.Z()
        } else {
            if (m0.l0()) {
                m0.A0(1565229024, changed, -1, "com.elsazo.omp.modules.account.district.ComposableSingletons\$DistrictSelectScreenKt.lambda-2.<anonymous> (DistrictSelectScreen.kt:251)")
            }
            // Height is 113/375 of b(); a b() of 375 gives 113, and 750 gives 226.
            val size = i.g(boxWithConstraints.b() * 113f / 375f)
            i2.d(
                e.c(R.drawable.icon_globe, composer!!, 0),
                "底部装饰",
                SizeKt.i(SizeKt.h(b0.d0, 0.0f, 1, null), size),
                null,
                androidx.compose.ui.layout.i.a_5.c(),
                0.0f,
                null,
                composer,
                24632,
                104
            )
            if (m0.l0()) {
                m0.z0()
            }
        }
    } as Function3<h0, c0?, Int, Unit>
}
