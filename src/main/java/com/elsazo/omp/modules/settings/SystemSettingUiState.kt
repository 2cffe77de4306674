/*
 * Immutable screen state whose cache size is held both as display text and as a byte count, with
 * nothing here keeping the two in agreement.
 */
package com.elsazo.omp.modules.settings

data class SystemSettingUiState(
    val notificationEnabled: Boolean = false,
    val cacheSize: String = "0M",
    val cacheSizeBytes: Long = 0L,
    val versionName: String = "",
    val showClearCacheDialog: Boolean = false,
    val isClearing: Boolean = false
)
