/*
 * One tab: an id matched against selectedId, a label and two drawable ids.
 */
package com.elsazo.omp.base.compose.components.tab

data class TabItem(
    val id: String,
    val title: String,
    val selectedIcon: Int,
    val unselectedIcon: Int,
)
