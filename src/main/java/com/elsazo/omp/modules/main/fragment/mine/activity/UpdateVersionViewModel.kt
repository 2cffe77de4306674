/*
 * Holds the version-update screen's state as a StateFlow with a version label set once at
 * construction, plus a SharedFlow of one-off events. checkVersionUpdate asks the located
 * UpdateService to check, and its listener callbacks emit either a toast message or a new-version
 * event for the UI to collect.
 */
package com.elsazo.omp.modules.main.fragment.mine.activity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.elsazo.log.LogFacade
import com.elsazo.omp.base.utils.AppInfoUtils
import com.elsazo.omp.modules.update.UpdateService
import com.elsazo.omp.modules.update.model.VersionUpdateModel
import com.elsazo.service.ServiceLocator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 版本更新页面ViewModel
 */
class UpdateVersionViewModel(application: Application) : AndroidViewModel(application) {
    
    private val _uiState = MutableStateFlow(UpdateVersionUiState())
    val uiState: StateFlow<UpdateVersionUiState> = _uiState.asStateFlow()
    
    /**
     * With no replay or buffer, events emitted while nothing collects are dropped, and emit
     * suspends until current collectors receive them.
     */
    private val _events = MutableSharedFlow<UpdateEvent>()
    val events: SharedFlow<UpdateEvent> = _events.asSharedFlow()
    
    companion object {
        const val TAG = "UpdateVersionVM"
    }
    
    init {
        _uiState.value = _uiState.value.copy(
            versionName = "Version ${AppInfoUtils.getVersionName()}"
        )
    }
    
    /**
     * 检查版本更新
     */
    fun checkVersionUpdate() {
        try {
            // Emits are launched in viewModelScope because emit suspends and the callbacks are not
            // coroutines; launches stop once the ViewModel is cleared.
            ServiceLocator.getService(UpdateService::class.java).checkVersion(object : UpdateService.UpdateCheckListener {
                override fun onNoUpdate() {
                    // 当前版本已经是最新版本
                    viewModelScope.launch {
                        _events.emit(UpdateEvent.ShowToast("当前版本已经是最新版本！"))
                    }
                }
                
                override fun onUpdateAvailable(updateModel: VersionUpdateModel) {
                    // 发现新版本，发送事件通知UI处理
                    viewModelScope.launch {
                        _events.emit(UpdateEvent.NewVersion(updateModel))
                    }
                }
            }, true)
        } catch (e: Exception) {
            // Only exceptions thrown during lookup or the call itself land here; the UI gets no
            // event for them.
            LogFacade.error(TAG, "检查版本更新异常: ${e.message}")
        }
    }
}
