/*
 * Shows the current-version screen under a pink title bar and wires it to UpdateVersionViewModel.
 * The view model's uiState feeds the composable, and the check-update button calls back into the
 * view model. One-off events are collected and handed to UpdateEventCollector, which shows toasts
 * or the update dialog.
 */
package com.elsazo.omp.modules.main.fragment.mine.activity

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.omp.base.compose.activity.BaseComposeActivity
import com.elsazo.omp.base.compose.components.title.TitleTheme
import com.elsazo.omp.base.compose.components.title.TitleView
import com.elsazo.omp.base.compose.components.title.TitleViewState
import com.elsazo.omp.base.compose.extend.parseArgbColor
import com.elsazo.omp.base.compose.theme.AppScreen
import kotlinx.coroutines.launch

/**
 * Registered with ARouter under this path so other modules can open the screen without referencing
 * the class.
 */
@Route(path = "/mine/about/version")
class UpdateVersionActivity : BaseComposeActivity(){
    /**
     * Activity-scoped view model that survives configuration changes, so its state and event flow
     * outlive a rotation.
     */
    private val viewModel by viewModels<UpdateVersionViewModel>()

    companion object {
        const val TAG = "UpdateVersionActivity"
    }

    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            // Collection stops when the activity falls below STARTED and restarts when it returns,
            // so no toast or dialog is triggered while the screen is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect(UpdateEventCollector)
            }
        }
    }

    @Composable
    @Suppress("FunctionName")
    override fun renderContent() {
        // collectAsState reads the StateFlow's current value first, then recomposes the screen on
        // each new value.
        val uiState by viewModel.uiState.collectAsState()
        AppScreen(
            topBar = {
                TitleView(
                    state =
                        TitleViewState(
                            title = "当前版本",
                            theme = TitleTheme.PINK_BOLD,
                            showLine = false,
                            onBackClick = {
                                finish()
                            },
                        ),
                )
            },
            containerColor = "#F3F4FA".parseArgbColor(),
        ) { innerPadding ->
            UpdateVersionScreen(
                paddingValues = innerPadding,
                uiState = uiState,
                onCheckUpdateClick = { viewModel.checkVersionUpdate() },
            )
        }
    }
}
