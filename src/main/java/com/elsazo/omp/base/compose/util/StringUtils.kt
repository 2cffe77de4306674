/*
 * Resolves a string resource by id: preview mode reads it through the composition's LocalContext,
 * and otherwise through ResourceUtils.getString.
 */
package com.elsazo.omp.base.compose.util

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import com.elsazo.omp.base.utils.ResourceUtils

@Suppress("UNUSED")
@Composable
fun getString(@StringRes id: Int): String = if (LocalInspectionMode.current) {
    // 预览模式下从 LocalContext 读取
    LocalContext.current.getString(id)
} else {
    ResourceUtils.getString(id)
}
