/*
 * Click modifiers built with composed, so each use site keeps its own remembered state. One
 * debounces clicks, one drops the ripple indication, and the last does both. Debouncing compares
 * wall-clock milliseconds with the time of the last accepted click.
 */
package com.elsazo.omp.base.compose.extend

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

// 防抖点击扩展
fun Modifier.debounceClickable(
    debounceInterval: Long = 500L,
    onClick: () -> Unit
) = composed {
    // Only accepted clicks update this value, so repeated taps fire at most once per interval.
    var lastClickTime by remember { mutableStateOf(0L) }

    clickable(
        onClick = {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > debounceInterval) {
                // With the 500 ms default, take clicks at 1000 and 1400 ms: the second is dropped,
                // since 400 is not above 500.
                lastClickTime = currentTime
                onClick()
            }
        }
    )
}

// 无效果点击扩展
fun Modifier.noRippleClickable(onClick: () -> Unit) = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = { onClick() }
    )
}

// 防抖且无效果点击扩展
fun Modifier.safeClickable(
    debounceInterval: Long = 500L,
    onClick: () -> Unit
) = composed {
    var lastClickTime by remember { mutableStateOf(0L) }
    val interactionSource = remember { MutableInteractionSource() }

    clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > debounceInterval) {
                lastClickTime = currentTime
                onClick()
            }
        }
    )
}
