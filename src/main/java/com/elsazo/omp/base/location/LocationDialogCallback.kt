/*
 * Listener for LocationDialog with five separate events: two button presses and three outcomes of
 * the permission request.
 */
package com.elsazo.omp.base.location

/** What [LocationDialog] reports: its buttons, then how the permission request ended. */
interface LocationDialogCallback {
    fun onConfirm()
    fun onCancel()
    /** The permission was granted. */
    fun onDismiss()
    /** Refused; the system may ask again. */
    fun onHide()
    /** Refused for good; the app's settings page was opened. */
    fun onShow()
}
