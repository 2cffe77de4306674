package com.elsazo.omp.modules.checkincompose.viewmodel

import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.kt.nonBlankOrDefault

private fun StoreCheckInViewModel.onFaceVerifyFailed(msg: String) {
    updatePunchTab(loading = false)
    // Loading ends before the toast; a fixed retry text is passed as the fallback.
    ToastUtils.showToast(
        msg.nonBlankOrDefault("获取认证ID失败，请重试")
    )
}
