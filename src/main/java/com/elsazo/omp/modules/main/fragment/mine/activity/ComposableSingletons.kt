/*
 * Holds a ready-made composable that renders UpdateVersionScreen with whatever padding it
 * receives, a fixed version label and no click handler.
 */
package com.elsazo.omp.modules.main.fragment.mine.activity

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * Kotlin objects initialise lazily, so the lambda is built once, on first access.
 */
object ComposableSingletons {
    object UpdateVersionScreenKt {
        // Screen content with a fixed sample version label
        val versionScreenLambda: @Composable (PaddingValues) -> Unit = { paddingValues ->
            UpdateVersionScreen(
                paddingValues = paddingValues,
                uiState =
                    UpdateVersionUiState(
                        versionName = "Version 3.3.2",
                    ),
            )
        }
    }
}
