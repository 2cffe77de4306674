/*
 * Exposes a loading flag as a StateFlow and sends one-off UI effects such as toasts and navigation
 * through a SharedFlow for the UI to collect; null or blank messages and URLs are never emitted.
 */
package com.elsazo.omp.base.compose.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsazo.omp.base.compose.effect.UiEffect
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    private val loadingState = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()

    /**
     * No replay: effects emitted with no collector are lost, and one extra buffer slot lets
     * tryEmit succeed without suspending.
     */
    private val uiEffects = MutableSharedFlow<UiEffect>(extraBufferCapacity = 1)
    val uiEffectFlow: SharedFlow<UiEffect> = uiEffects.asSharedFlow()

    fun hideLoading() {
        loadingState.value = false
    }

    fun showLoading() {
        loadingState.value = true
    }

    fun showToast(message: String?) {
        message?.takeIf { it.isNotBlank() }?.let { emitUiEffect(UiEffect.ShowToast(it)) }
    }

    fun navigate(url: String?) {
        url?.takeIf { it.isNotBlank() }?.let { emitUiEffect(UiEffect.Navigate(it)) }
    }

    fun emitUiEffect(effect: UiEffect) {
        // If the buffer is full, emit suspends in viewModelScope until a collector frees space,
        // and is cancelled when the ViewModel is cleared.
        if (!uiEffects.tryEmit(effect)) {
            viewModelScope.launch {
                uiEffects.emit(effect)
            }
        }
    }
}
