package com.elsazo.omp.modules.checkincompose.viewmodel

import com.elsazo.mxbase.utils.ToastUtils

/**
 * Only ends the punch tab loading state and shows a toast.
 */
private fun StoreCheckInViewModel.onFaceVerifySuccess() {
    updatePunchTab(loading = false)
    ToastUtils.showToast("获取认证ID失败，请重试")
}
