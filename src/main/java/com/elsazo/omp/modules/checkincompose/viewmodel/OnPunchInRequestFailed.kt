/*
 * Clears the submitting flag, then emits a punch result with no data and errorCode 1.
 */
package com.elsazo.omp.modules.checkincompose.viewmodel

import com.elsazo.omp.modules.checkincompose.model.PunchResultEvent

internal suspend fun StoreCheckInViewModel.onPunchInRequestFailed() {
    updatePunchSubmitting(false)
    punchResultFlow.emit(PunchResultEvent(null, errorCode = 1))
}
