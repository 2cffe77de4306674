/*
 * Hosts the system settings page, rendering SystemSettingScreen from the view model's UI state and
 * passing each user action either to a view model call or to a system settings launch. One-off
 * results come back through the view model's event flow, which initData collects and turns into
 * toasts, routes or a log line. onResume re-reads the notification status so the page matches
 * changes made in the system screen opened from here.
 */
package com.elsazo.omp.modules.settings

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.compose.activity.BaseComposeActivity
import com.elsazo.omp.base.compose.components.title.TitleTheme
import com.elsazo.omp.base.compose.components.title.TitleViewState
import com.elsazo.omp.base.compose.components.title.TitleView
import com.elsazo.omp.base.compose.extend.parseArgbColor
import com.elsazo.omp.base.compose.theme.AppScreen
import com.elsazo.omp.modules.router.RouteDispatcher
import com.elsazo.omp.modules.router.RouteTable
import kotlinx.coroutines.launch

/**
 * 系统设置 Activity。
 *
 * 使用 Compose 渲染 UI。
 */
@Route(path = "/settings/system")
class SystemSettingActivity : BaseComposeActivity() {

    companion object {
        const val TAG = "SystemSettingActivity"
    }

    /**
     * The viewModels delegate scopes this to the activity, so it survives configuration changes
     * while the collector and Compose state are rebuilt.
     */
    private val viewModel by viewModels<SystemSettingViewModel>()

    /**
     * 初始化数据并监听系统设置事件。
     */
    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and restarts each time
            // it returns there, so no toast or route fires while the page is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is SettingsEvent.ShowToast -> ToastUtils.showToast(event.message)
                        is SettingsEvent.NavigateTo -> {
                            // Finishing after routing removes this page from the back stack,
                            // unlike the version event below, which leaves it open.
                            RouteDispatcher.route(event.url)
                            finish()
                        }
                        is SettingsEvent.NewVersion -> {
                            RouteDispatcher.route(RouteTable.toSchemeUrl("/mine/about/version"))
                        }
                        is SettingsEvent.Dismiss -> {
                            // This event only writes a log entry; nothing on screen changes here.
                            LogFacade.info(TAG, "退出登录成功")
                        }
                    }
                }
            }
        }
    }

    /**
     * 页面恢复时刷新通知权限状态。
     */
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the notification settings opened below,
        // so a permission toggled there shows up at once.
        viewModel.refreshNotificationStatus()
    }

    /**
     * 渲染系统设置页面内容。
     */
    @Composable
    override fun renderContent() {
        val uiState by viewModel.uiStateFlow.collectAsState()
        // The clear-cache row only calls showLoading; the cache is cleared by the dialog's confirm
        // callback, and dismissing the dialog calls resetState.
        AppScreen(
            topBar = {
                TitleView(
                    TitleViewState(
                        title = "系统设置",
                        theme = TitleTheme.PINK_BOLD,
                        showLine = false,
                        onBackClick = { finish() }
                    )
                )
            },
            containerColor = "#F3F4FA".parseArgbColor()
        ) { innerPadding ->
            SystemSettingScreen(
                paddingValues = innerPadding,
                uiState = uiState,
                onNotificationClick = { openNotificationSettings() },
                onClearCacheClick = { viewModel.showLoading() },
                onVersionUpdateClick = { viewModel.checkVersionUpdate() },
                onLogoutClick = { viewModel.logout() },
                onConfirmClearCache = { viewModel.clearCache() },
                onDismissClearCacheDialog = { viewModel.resetState() }
            )
        }
    }

    /**
     * 打开系统通知设置页面。
     */
    private fun openNotificationSettings() {
        try {
            val intent = when {
                // The app notification settings action exists from API 26; older versions fall
                // back to the app details page, addressed by a package URI built from this app's
                // package name.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    Intent().apply {
                        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                    }
                }
                else -> {
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = android.net.Uri.fromParts("package", packageName, null)
                    }
                }
            }
            // startActivity throws if no activity handles the intent; the catch only logs it, so
            // the tap then shows nothing.
            startActivity(intent)
        } catch (error: Exception) {
            LogFacade.error(TAG, "打开通知设置失败: ${error.message}")
        }
    }

}
