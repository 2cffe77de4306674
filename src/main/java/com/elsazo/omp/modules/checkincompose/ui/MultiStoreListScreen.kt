/*
 * Renders a store list screen: a title bar above a refreshable, paged list of store cards, with a
 * total-count header placed before the first card. It keeps no state of its own. Everything shown
 * comes from the MultiStoreListUiState passed in, and back, refresh, load-more and store-click
 * events go straight to the caller's callbacks. The preview builds sample state, and HeaderSection
 * draws the count line.
 */
package com.elsazo.omp.modules.checkincompose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsazo.omp.R
import com.elsazo.omp.base.compose.components.list.RefreshableList
import com.elsazo.omp.base.compose.components.title.TitleView
import com.elsazo.omp.base.compose.extend.parseArgbColor
import com.elsazo.omp.modules.checkincompose.components.StoreItemCard
import com.elsazo.omp.modules.checkincompose.model.MultiStoreListHeaderUiModel
import com.elsazo.omp.modules.checkincompose.model.MultiStoreListUiState
import com.elsazo.omp.modules.checkincompose.model.StoreItemUiModel

/**
 * Stateless: the caller must push a new uiState for loading flags, pagination or the store list to
 * change on screen.
 */
@Composable
internal fun MultiStoreListScreen(
    uiState: MultiStoreListUiState,
    onBackClick: () -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onStoreClick: (StoreItemUiModel) -> Unit
) {
    // The fixed background covers the whole screen behind both the title bar and the list.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background("#F3F4FA".parseArgbColor())
    ) {
        // copy swaps in a handler that calls this screen's onBackClick, so any back handler
        // already held in titleState is not used here.
        TitleView(
            state = uiState.titleState.copy(onBackClick = { onBackClick() })
        )
        // Keys join storeCode and index, so two stores with the same code (like the preview's two
        // "909107" entries) still get distinct keys. weight(1f) lets the list take the height left
        // below the title.
        RefreshableList(
            items = uiState.stores,
            isLoading = uiState.isInitialLoading,
            isRefreshing = uiState.isRefreshing,
            isLoadingMore = uiState.isLoadingMore,
            hasMore = uiState.hasMore,
            onRefresh = onRefresh,
            onLoadMore = onLoadMore,
            itemKey = { index, storeItem ->
                "${storeItem.storeCode}_$index"
            },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            itemSpacing = 12.dp,
            itemContent = { index, storeItem ->
            // The header is rendered above the first store entry
            if (index == 0) {
                // Because the header lives inside item 0's content, an empty stores list shows no
                // header at all. It also scrolls away with the first card.
                HeaderSection(
                    header = uiState.header,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                )
            }

            StoreItemCard(
                store = storeItem,
                onClick = { onStoreClick(storeItem) },
                modifier = Modifier.padding(horizontal = 12.dp)
            )
        })
    }
}

/**
 * Sample state: totalStoreCount 12 with only two loaded cards, both sharing one store code.
 */
@Preview(showBackground = true)
@Composable
private fun MultiStoreListScreenPreview() {
    MultiStoreListScreen(
        uiState =  MultiStoreListUiState(
            header = MultiStoreListHeaderUiModel(
                totalStoreCount = 12,
            ),
            stores = listOf(
                StoreItemUiModel(
                    storeCode = "909107",
                    address = "示例省样板市演示区 · 示范大道与模拟街交叉口西南角",
                    monthDuration = "月度累计时长 10小时",
                    minDuration = "最低驻店时长（9小时）：",
                ),
                StoreItemUiModel(
                    storeCode = "909107",
                    address = "示例省样板市演示区 · 示范大道与模拟街交叉口西南角",
                    monthDuration = "月度累计时长 10小时",
                    minDuration = "最低驻店时长（9小时）：",
                )
            )
        ),
        onBackClick = { },
        onRefresh = { },
        onLoadMore = { },
        onStoreClick = { }
    )
}

/**
 * Shows the formatted total-count string in small grey text, aligned to the start.
 */
@Composable
private fun HeaderSection(
    header: MultiStoreListHeaderUiModel,
    modifier: Modifier = Modifier
) {
    // The caller's modifier already adds 12dp horizontal padding, and this Column adds only
    // vertical space (20dp above, 12dp below).
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 20.dp, bottom = 12.dp)
    ) {
        // The count comes from header.totalStoreCount, not from stores.size, so it can exceed the
        // loaded pages (the preview shows 12 with two cards).
        Text(
            text = stringResource(
                id = R.string.compose_multi_store_total_count,
                header.totalStoreCount
            ),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            fontSize = 12.sp,
            lineHeight = 12.sp,
            color = "#5A6073".parseArgbColor(),
        )
    }
}
