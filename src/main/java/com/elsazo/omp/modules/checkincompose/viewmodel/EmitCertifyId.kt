/*
 * Pushes certifyId into certifyIdFlow; emit may suspend the calling coroutine.
 */
package com.elsazo.omp.modules.checkincompose.viewmodel

internal suspend fun StoreCheckInViewModel.emitCertifyId(certifyId: String) {
    certifyIdFlow.emit(certifyId)
}
