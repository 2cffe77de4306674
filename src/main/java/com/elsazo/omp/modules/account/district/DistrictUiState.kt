package com.elsazo.omp.modules.account.district

import com.elsazo.omp.base.compose.components.title.TitleViewState

/**
 * UI state for district selection screen
 */
data class DistrictUiState(
    // Title state
    val titleState: TitleViewState = TitleViewState("选择大区/国家"),

    // Regions data
    val regions: List<RegionUiModel> = emptyList(),

    // Selection state
    val selectedRegionId: String? = null,

    val selectedCountryId: String? = null,

    // Loading state
    val isLoading: Boolean = false,

    // Load state
    val loadState: DistrictLoadState = DistrictLoadState.INITIALIZING,

    // Error message
    val errorMessage: String? = null,
)
