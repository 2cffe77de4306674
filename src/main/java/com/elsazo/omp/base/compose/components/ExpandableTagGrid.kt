/*
 * Lays out string tags in a grid with a fixed column count, drawing each one through the caller's
 * tagContent slot, and can collapse the grid to its first rows. A remembered expanded flag chooses
 * between the full list and the first columns × collapsedRows tags. The caller's toggleContent
 * receives that flag and a callback that flips it.
 */
package com.elsazo.omp.base.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ExpandableTagGrid(
    tags: List<String>,
    modifier: Modifier = Modifier,
    columns: Int = 3,
    collapsedRows: Int = 1,
    rowSpacing: Dp = 4.dp,
    tagSpacing: Dp = 4.dp,
    toggleContent: (@Composable (expanded: Boolean, onToggle: () -> Unit) -> Unit)? = null,
    tagContent: @Composable (tag: String, modifier: Modifier) -> Unit
) {
    if (tags.isEmpty() || columns <= 0) return

    var expanded by remember { mutableStateOf(false) }
    // Keeps at least one full row visible: with 3 columns and collapsedRows 0, the result is 3.
    val maxCollapsedItems = (columns * collapsedRows).coerceAtLeast(columns)
    // With 3 columns, 1 collapsed row and 4 tags, 4 > 3 shows the toggle; with no toggleContent,
    // every tag is always shown.
    val shouldShowToggle = toggleContent != null && tags.size > maxCollapsedItems
    // While collapsed, only the first collapsedRows rows are shown
    val displayTags =
        if (expanded || !shouldShowToggle) tags else tags.take(maxCollapsedItems)

    Column(
        modifier = modifier
    ) {
        // The last row may be short: 7 tags in 3 columns give rows of 3, 3 and 1.
        val rows = displayTags.chunked(columns)
        rows.forEachIndexed { rowIndex, rowTags ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The fill flag is false for a single-tag row, so that row is not forced to take
                // its full weighted width.
                Row(
                    modifier = Modifier.weight(1f, rowTags.size > 1),
                    horizontalArrangement = Arrangement.spacedBy(tagSpacing),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val tagModifier = Modifier.wrapContentWidth()

                    repeat(columns) { columnIndex ->
                        val tag = rowTags.getOrNull(columnIndex)
                        if (tag != null) {
                            tagContent(tag, tagModifier)
                        } else {
                            // Weighted spacers fill the missing columns of a short row, which
                            // keeps its tags packed at the start.
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }

                // The toggle sits at the end of the first row
                if (shouldShowToggle && rowIndex == 0) {
                    // Flipping the state recomposes the grid and switches displayTags.
                    toggleContent?.invoke(expanded) { expanded = !expanded }
                }
            }

            // Spacing goes only between rows, never after the last one.
            if (rowIndex < rows.lastIndex) {
                Spacer(modifier = Modifier.height(rowSpacing))
            }
        }
    }
}
