/*
 * Shows a full-screen image pager in a dialog. The caller supplies how to draw page index i, the
 * page count, and where to open. A page counter sits at the bottom over a black background. The
 * dialog stays up until the caller turns isVisible off in onDismissRequest.
 */
package com.elsazo.omp.base.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * A full-screen pager over totalCount images, opened at startIndex, drawing each page with
 * content(index, modifier); back or a tap outside asks onDismissRequest to close it.
 */
@Composable
fun ImagePreviewDialog(
    isVisible: Boolean,
    totalCount: Int,
    startIndex: Int,
    onDismissRequest: () -> Unit,
    content: @Composable (index: Int, modifier: Modifier) -> Unit
) {
    // Returning early on a count of 0 avoids coerceIn(0, -1) below, which would throw for an empty
    // range.
    if (!isVisible || totalCount <= 0) return
    // Turning off the platform default width lets the dialog fill the screen instead of the usual
    // dialog width.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // The start is clamped into range, so startIndex 7 with 5 images opens on page 4. The
        // state is remembered, so a later change of startIndex does not move an open pager.
        val pagerState = rememberPagerState(initialPage = startIndex.coerceIn(0, totalCount - 1)) { totalCount }
        Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
            // Each page gets the index and a full-size modifier; the content decides how to load
            // and draw that image.
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                content(page, Modifier.fillMaxSize())
            }
            // The counter is 1-based, so page index 2 of 5 shows 3/5.
            Text(
                text = "${pagerState.currentPage + 1}/$totalCount",
                color = Color.White,
                fontSize = 14.sp,
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 32.dp)
            )
        }
    }
}
