package com.elsazo.omp.modules.checkincompose.model

import com.elsazo.omp.base.compose.components.title.TitleViewState

/**
 * Full UI state for the multi-store list page.
 */
data class MultiStoreListUiState(
    val titleState: TitleViewState = TitleViewState(),
    val header: MultiStoreListHeaderUiModel = MultiStoreListHeaderUiModel(),
    val stores: List<StoreItemUiModel> = emptyList(),
    val isInitialLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = true,
    val errorMessage: String? = null,
)
