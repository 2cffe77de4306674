/*
 * Offers two choices in a bottom dialog, passes a numeric type to the listener and then closes.
 * The close view only dismisses the dialog.
 */
package com.elsazo.omp.modules.checkin.punchin.widget

import android.view.View
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.modules.dialog.BottomDialog

/**
 * 图片类别选择
 */
class ChoosePictureTypeDialog : BottomDialog() {
    override fun bindClickListeners(view: View) {
        super.bindClickListeners(view)

        val cameraView = view.findViewById<TextView>(R.id.cameraView)
        val albumView = view.findViewById<TextView>(R.id.albumView)

        // The camera and album views are relabelled here. As a result, the view labelled "短期"
        // reports type 2 and the one labelled "长期" reports type 1.
        cameraView.text = "短期"
        albumView.text = "长期"

        albumView.setOnClickListener {
            // With no listener set, the click still runs dismiss().
            listener?.onTypeSelected(1)
            dismiss()
        }
        cameraView.setOnClickListener {
            listener?.onTypeSelected(2)
            dismiss()
        }
        view.findViewById<View>(R.id.closeView).setOnClickListener {
            dismiss()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_choose_picture_type
    }

    /**
     * Optional. When it is null, choices still dismiss the dialog but report nothing.
     */
    var listener: TypeSelectListener? = null
    fun interface TypeSelectListener {
        fun onTypeSelected(type: Int)
    }
}
