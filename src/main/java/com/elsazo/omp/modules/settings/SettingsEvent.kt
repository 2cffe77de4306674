/*
 * Event types behind one interface so a consumer can branch by type; each carries at most one
 * payload, and Dismiss is a single shared object.
 */
package com.elsazo.omp.modules.settings

import com.elsazo.omp.modules.update.model.VersionUpdateModel

interface SettingsEvent {
    data class NewVersion(
        val updateModel: VersionUpdateModel? = null,
    ) : SettingsEvent

    data class ShowToast(val message: String) : SettingsEvent

    object Dismiss : SettingsEvent

    data class NavigateTo(val url: String) : SettingsEvent
}
