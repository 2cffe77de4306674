/*
 * Clears the submitting flag, then shows a fixed toast message.
 */
package com.elsazo.omp.modules.checkincompose.viewmodel

import com.elsazo.mxbase.utils.ToastUtils

internal fun StoreCheckInViewModel.onFaceVerifySuccess() {
    updatePunchSubmitting(false)
    ToastUtils.showToast("获取认证ID失败，请重试")
}
