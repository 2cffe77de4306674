/*
 * Hosts the multi-store list screen at its route path, using a MultiStoreListViewModel scoped to
 * this activity. initData seeds the view model from the launch intent's "id" and "count" extras.
 * renderContent then draws MultiStoreListScreen from the view model's uiState, sends refresh and
 * load-more to the view model, finishes on back, and routes a tapped store through RouteDispatcher
 * using its jumpUrl.
 */
package com.elsazo.omp.modules.checkincompose.activity

import android.graphics.Color
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.omp.base.compose.activity.BaseComposeActivity
import com.elsazo.omp.modules.checkincompose.model.MultiStoreListHeaderUiModel
import com.elsazo.omp.modules.checkincompose.ui.MultiStoreListScreen
import com.elsazo.omp.modules.checkincompose.viewmodel.MultiStoreListViewModel
import com.elsazo.omp.modules.router.RouteDispatcher

@Route(path = "/contractor/InStore/storeList")
class MultiStoreListActivity : BaseComposeActivity() {

    private val viewModel by viewModels<MultiStoreListViewModel>()

    override fun initData() {
        super.initData()
        setStatusBar(Color.parseColor("#FFFFFF"), false)
        // The count falls back to 0 when the intent has no "count" extra, contractorId is null
        // when "id" is absent, and the store list starts empty.
        viewModel.initialize(
            contractorId = intent.getStringExtra("id"),
            header = MultiStoreListHeaderUiModel(intent.getIntExtra("count", 0)),
            initialStores = emptyList()
        )
    }

    @Composable
    override fun renderContent() {
        // collectAsState recomposes the screen each time uiState emits a new value.
        MultiStoreListScreen(
            uiState = viewModel.uiState.collectAsState().value,
            onBackClick = { finish() },
            onRefresh = { viewModel.refresh() },
            onLoadMore = { viewModel.loadMore() },
            onStoreClick = { action ->
                RouteDispatcher.route(action.jumpUrl)
            }
        )
    }
}
