/*
 * Holds one composable lambda that renders the system settings screen with fixed values.
 */
package com.elsazo.omp.modules.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

object ComposableSingletons {
  /** Settings screen content filled with sample state. */
  val systemSettingContent: @Composable (PaddingValues) -> Unit = { padding ->
      SystemSettingScreen(
          padding, SystemSettingUiState(
              autoUpdate = true,
              cacheData = "22.9M",
              updateVersion = "V3.3.2"
          )
      )
    }
}
