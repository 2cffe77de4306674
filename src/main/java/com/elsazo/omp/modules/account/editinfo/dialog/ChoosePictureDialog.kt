/*
 * Shows a bottom sheet that offers the camera or the album as an image source. Each choice
 * notifies the optional Listener and then dismisses the dialog, while the close control only
 * dismisses it.
 */
package com.elsazo.omp.modules.account.editinfo.dialog

import android.view.View
import com.elsazo.omp.R
import com.elsazo.omp.modules.dialog.BottomDialog

class ChoosePictureDialog : BottomDialog() {

    /**
     * When this is null, choosing an option still dismisses the dialog but no one is told which
     * option was picked.
     */
    var listener: Listener? = null

    override fun getLayoutResId(): Int {
        return R.layout.dialog_choose_picture_type
    }

    override fun bindClickListeners(view: View) {
        super.bindClickListeners(view)
        view.findViewById<View>(R.id.cameraView).setOnClickListener(this::onCameraClick)
        view.findViewById<View>(R.id.albumView).setOnClickListener(this::onAlbumClick)
        view.findViewById<View>(R.id.closeView).setOnClickListener(this::onCloseClick)
    }

    private fun onCameraClick(view: View) {
        listener?.onCameraSelected()
        dismiss()
    }

    private fun onAlbumClick(view: View) {
        listener?.onAlbumSelected()
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    interface Listener {
        fun onCameraSelected()

        fun onAlbumSelected()
    }
}
