/*
 * Hosts the district selection screen. During data init it sets a white status bar and asks the
 * view model to load districts. It then closes itself each time the view model emits a success
 * event. The rendered content observes the view model's UI state. Back clicks finish the activity,
 * and country clicks are forwarded to the view model with the region and country.
 */
package com.elsazo.omp.modules.account.district

import android.graphics.Color
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.log.LogFacade
import com.elsazo.omp.base.compose.activity.BaseComposeActivity
import kotlinx.coroutines.launch

@Route(path = "/account/district/select")
class DistrictSelectActivity : BaseComposeActivity() {

    companion object {
        const val TAG = "DistrictSelectActivity"
    }

    private val viewModel: DistrictSelectViewModel by viewModels()

    override fun initData() {
        super.initData()
        setStatusBar(Color.parseColor("#FFFFFF"), false)
        viewModel.loadDistricts()

        lifecycleScope.launch {
            // Collects only while the activity is at least started; collection is cancelled when
            // it drops below started and relaunched on return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.successEventsFlow.collect {
                        LogFacade.info(TAG, "保存成功，退出页面")
                        finish()
                    }
                }
            }
        }
    }

    @Composable
    override fun renderContent() {
        // Each new state value triggers recomposition of the screen.
        val uiState by viewModel.uiState.collectAsState()
        DistrictSelectScreen(
            uiState = uiState,
            onBackClick = { finish() },
            onCountryClick = { region, country -> viewModel.onCountrySelected(region, country) }
        )
    }
}
