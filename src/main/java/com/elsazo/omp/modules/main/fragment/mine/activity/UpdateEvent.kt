/*
 * Events that carry either an available version update model or a toast message.
 */
package com.elsazo.omp.modules.main.fragment.mine.activity

import com.elsazo.omp.modules.update.model.VersionUpdateModel

sealed interface UpdateEvent {
    data class NewVersion(val updateModel: VersionUpdateModel) : UpdateEvent
    data class ShowToast(val message: String) : UpdateEvent
}
