/*
 * Builds the lazy-list item composable for a list of image strings: each index shows a 56 dp
 * ImageView with 2 dp rounded corners and a click that reports its index through onImageClick.
 */
package com.elsazo.omp.modules.store.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.elsazo.omp.base.compose.components.image.ImageView

internal class StoreImageItemContent(
    private val items: List<String>,
    private val onImageClick: (Int) -> Unit,
) {
    /**
     * The index must lie within items, because the list lookup throws for an index past the end.
     */
    val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        ImageView(
            items[index],
            Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(2.dp))
                .composed {
                    // Remembered inside composed, so each item keeps its own timestamp starting at
                    // 0 and its first tap passes the 500 ms check.
                    val lastClickTime = remember { mutableStateOf(0L) }
                    // Passing null for indication means taps draw no visual feedback.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = StoreImageClick(500L, lastClickTime, onImageClick, index),
                    )
                },
        )
    }
}
