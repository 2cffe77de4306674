/*
 * Clears the submitting flag first, then toasts msg through nonBlankOrDefault, with a fixed retry
 * message as the default.
 */
package com.elsazo.omp.modules.checkincompose.viewmodel

import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.kt.nonBlankOrDefault

internal fun StoreCheckInViewModel.onFaceVerifyFailed(msg: String) {
    updatePunchSubmitting(false)
    ToastUtils.showToast(
        msg.nonBlankOrDefault("获取认证ID失败，请重试")
    )
}
