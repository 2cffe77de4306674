/*
 * Holds the bottom tab items and the id of the selected tab; both default to empty.
 */
package com.elsazo.omp.modules.checkincompose.model

import com.elsazo.omp.base.compose.components.tab.TabItem

data class BottomTabUiState(
    val items: List<TabItem> = emptyList(),
    val selectedId: String = "",
)
