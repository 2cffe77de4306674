/*
 * Holds two parameterless composables that both render showEmptyView, kept as object fields so
 * each is created once.
 */
package com.elsazo.omp.base.compose.components.list

import androidx.compose.runtime.Composable

/**
 * ComposableSingletons for RefreshableList
 * 存储RefreshableList.kt中使用的可组合lambda实例
 */
internal object ComposableSingletonsRefreshableListKt {
    val `lambda-1`: @Composable () -> Unit = {
        showEmptyView()
    }

    val `lambda-2`: @Composable () -> Unit = {
        showEmptyView()
    }
}
