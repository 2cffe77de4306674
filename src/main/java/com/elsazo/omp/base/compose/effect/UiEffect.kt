/*
 * Closed set of UI effects: navigation to a URL, or a toast message.
 */
package com.elsazo.omp.base.compose.effect

sealed interface UiEffect {
    data class Navigate(val url: String) : UiEffect
    data class ShowToast(val message: String) : UiEffect
}
