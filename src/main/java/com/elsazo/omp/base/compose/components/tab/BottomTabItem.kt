/*
 * Describes one bottom tab: its id, title, and icons for selected and unselected states.
 */
package com.elsazo.omp.base.compose.components.tab

import androidx.annotation.DrawableRes

data class BottomTabItem(
    val id: String,
    val title: String,
    @DrawableRes val selectedIcon: Int,
    @DrawableRes val unselectedIcon: Int
)
