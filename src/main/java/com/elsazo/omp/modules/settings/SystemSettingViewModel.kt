/*
 * Backs a settings screen by keeping one immutable state object in a StateFlow, replaced through
 * copy() on each change, and sending one-off actions such as toasts and navigation through a
 * SharedFlow. On creation it fills in the version label, the notification permission and the cache
 * size. Cache work walks the internal and external cache directories on the IO dispatcher, then
 * writes the result to state. Logout goes through the account service, whose callback emits a
 * dismiss event followed by navigation to the login route.
 */
package com.elsazo.omp.modules.settings

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.elsazo.log.LogFacade
import com.elsazo.omp.base.utils.AppInfoUtils
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.router.RouteTable
import com.elsazo.service.ServiceLocator
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SystemSettingViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        const val TAG = "SystemSettingVM"
    }

    private val uiState = MutableStateFlow(SystemSettingUiState())
    val uiStateFlow: StateFlow<SystemSettingUiState> = uiState.asStateFlow()

    /**
     * No replay or buffer is set, so emit suspends until collectors take the event, and an event
     * emitted while nothing collects is lost.
     */
    private val events = MutableSharedFlow<SettingsEvent>()
    val eventFlow: SharedFlow<SettingsEvent> = events.asSharedFlow()

    private val accountService = ServiceLocator.getService(AccountService::class.java)

    init {
        uiState.value = uiState.value.copy(
            versionName = "V${AppInfoUtils.getVersionName()}"
        )
        refreshNotificationStatus()
        refreshCacheSize()
    }

    fun refreshNotificationStatus() {
        val enabled = NotificationManagerCompat.from(getApplication()).areNotificationsEnabled()
        uiState.value = uiState.value.copy(notificationEnabled = enabled)
    }

    fun refreshCacheSize() {
        viewModelScope.launch {
            val cacheBytes = withContext(Dispatchers.IO) {
                try {
                    val app: Application = getApplication()
                    var total = calculateSize(app.cacheDir)
                    // The external cache directory can be null, so its size is added only when it
                    // exists.
                    app.externalCacheDir?.let { total += calculateSize(it) }
                    total
                } catch (e: Exception) {
                    LogFacade.error(TAG, "获取缓存大小异常: ${e.message}")
                    0L
                }
            }
            uiState.value = uiState.value.copy(
                cacheSizeBytes = cacheBytes,
                cacheSize = formatSize(cacheBytes)
            )
        }
    }

    fun checkVersionUpdate() {
        viewModelScope.launch {
            events.emit(SettingsEvent.NewVersion())
        }
    }

    fun showLoading() {
        // Only sets the clear-cache dialog flag; resetState and a finished clearCache lower it
        // again.
        uiState.value = uiState.value.copy(showClearCacheDialog = true)
    }

    fun clearCache() {
        viewModelScope.launch {
            uiState.value = uiState.value.copy(isClearing = true)
            withContext(Dispatchers.IO) {
                try {
                    val app: Application = getApplication()
                    deleteContents(app.cacheDir)
                    app.externalCacheDir?.let { deleteContents(it) }
                    LogFacade.info(TAG, "缓存清理完成")
                } catch (e: Exception) {
                    LogFacade.error(TAG, "清理缓存异常: ${e.message}")
                }
            }
            uiState.value = uiState.value.copy(
                isClearing = false,
                showClearCacheDialog = false
            )
            // refreshCacheSize starts its own coroutine, so the toast below is emitted without
            // waiting for the new size.
            refreshCacheSize()
            events.emit(SettingsEvent.ShowToast("缓存已清理"))
        }
    }

    fun logout() {
        viewModelScope.launch {
            try {
                accountService.logout {
                    // The callback runs in a new coroutine so it can call the suspending emit; the
                    // outer try covers only the logout call itself.
                    viewModelScope.launch {
                        events.emit(SettingsEvent.Dismiss)
                        val loginSchemeUrl = RouteTable.toSchemeUrl("/web/login")
                        events.emit(SettingsEvent.NavigateTo(loginSchemeUrl))
                    }
                }
            } catch (e: Exception) {
                LogFacade.error(TAG, "退出登录异常: ${e.message}")
            }
        }
    }

    fun resetState() {
        uiState.value = uiState.value.copy(showClearCacheDialog = false)
    }

    // Deletes everything inside the directory but keeps the directory itself
    private fun deleteContents(file: File) {
        if (!file.exists()) return
        file.listFiles()?.forEach {
            if (it.isDirectory) {
                // Children are emptied first because File.delete cannot remove a directory that
                // still has entries.
                deleteContents(it)
            }
            it.delete()
        }
    }

    private fun calculateSize(file: File): Long {
        if (!file.exists()) return 0L
        var total = 0L
        // listFiles returns null for a plain file or on an I/O error, so such input adds nothing.
        file.listFiles()?.forEach {
            total += if (it.isDirectory) {
                calculateSize(it)
            } else {
                it.length()
            }
        }
        return total
    }

    private fun formatSize(bytes: Long): String {
        val kb = bytes / 1024.0
        val mb = kb / 1024.0
        val gb = mb / 1024.0
        // Picks the largest unit that reaches 1: 1536 bytes gives "1.5K", 1048576 gives "1.0M",
        // and 500 gives "500B".
        return when {
            gb >= 1 -> String.format("%.1fG", gb)
            mb >= 1 -> String.format("%.1fM", mb)
            kb >= 1 -> String.format("%.1fK", kb)
            else -> "${bytes}B"
        }
    }
}
