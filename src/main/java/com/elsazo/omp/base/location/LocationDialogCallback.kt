package com.elsazo.omp.base.location

/**
 * What a LocationDialog reports: its buttons (onConfirm, onCancel) and the permission request's
 * outcome (onDismiss granted, onHide refused, onShow sent to the system settings). Override the
 * ones of interest.
 */
open class LocationDialogCallback {
    open fun onConfirm() {}

    open fun onCancel() {}

    open fun onDismiss() {}

    open fun onHide() {}

    open fun onShow() {}
}
