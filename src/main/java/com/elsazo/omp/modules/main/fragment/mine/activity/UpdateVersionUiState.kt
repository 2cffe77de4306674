/*
 * Holds the version name for the screen state, empty by default.
 */
package com.elsazo.omp.modules.main.fragment.mine.activity

data class UpdateVersionUiState(
    val versionName: String = "",
)
