package com.elsazo.omp.modules.checkincompose.viewmodel

import com.elsazo.omp.modules.checkincompose.model.PunchResultEvent

private suspend fun StoreCheckInViewModel.onPunchInRequestFailed() {
    updatePunchTab(loading = false)
    // The event carries no result object; code 1 here, code 3 on parse failure.
    punchResultFlow.emit(PunchResultEvent(null, code = 1))
}
