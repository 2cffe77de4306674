/*
 * Shows one check-in record in a centered dialog that is not cancelable, and hands that record
 * back to the caller when confirm is tapped. newInstance stores the record as a serializable
 * argument. initViews looks up the text views, and onViewReady reads the record back from the
 * arguments to fill them. The filling relies on the views having been found first, because the
 * safe calls leave text unset on any view still null. The confirm button passes the same record to
 * onConfirmListener.
 */
package com.elsazo.omp.modules.checkin.checkin.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.kt.dpToPxInt
import com.elsazo.omp.base.kt.nonBlankOrDefault
import com.elsazo.omp.modules.checkin.checkin.model.CheckInRecordData
import com.elsazo.omp.modules.dialog.CenterDialog

class CheckInRecordDialog: CenterDialog() {

    companion object {
        const val ARG_DATA = "arg_data"

        /**
         * The record goes into the arguments bundle rather than a field, and onViewReady reads it
         * back from there. A null record is stored as it is, and every line then shows the "--"
         * fallback.
         */
        fun newInstance(data: CheckInRecordData?): CheckInRecordDialog {
            val dialog = CheckInRecordDialog()

            val bundle = Bundle()
            bundle.putSerializable(ARG_DATA, data)
            dialog.arguments = bundle

            return dialog
        }
    }

    private var layoutView: View? = null
    private var typeView: TextView? = null
    private var workView: TextView? = null
    private var codeView: TextView? = null
    private var timeView: TextView? = null
    private var addressView: TextView? = null
    private var confirmView: TextView? = null

    private var recordData: CheckInRecordData? = null
    /**
     * The caller sets this after newInstance. While it is null, tapping confirm does nothing.
     */
    var onConfirmListener: ((data: CheckInRecordData?) -> Unit)? = null

    @SuppressLint("SetTextI18n")
    override fun onViewReady() {
        super.onViewReady()
        // The safe cast leaves recordData null if the argument is missing or of another type, and
        // each line below then falls back to "--".
        recordData = arguments?.getSerializable(ARG_DATA) as? CheckInRecordData
        typeView?.text = "签到方式：${recordData?.typeDesc.nonBlankOrDefault("--")}"
        workView?.text = "工作类型：${recordData?.signInTypeDesc.nonBlankOrDefault("--")}"
        // With no non-blank shop code, the store code line is hidden entirely instead of showing a
        // "--" placeholder like the other lines.
        if (recordData?.businessData?.shopCode.isNullOrBlank()) {
            codeView?.visibility = View.GONE
        } else {
            codeView?.visibility = View.VISIBLE
            codeView?.text = "门店编码：${recordData?.businessData?.shopCode.nonBlankOrDefault("--")}"
        }
        timeView?.text = "签到时间：${recordData?.createTime.nonBlankOrDefault("--")}"
        addressView?.text = "签到地点：${recordData?.address.nonBlankOrDefault("--")}"
    }

    override val isDialogCancelable: Boolean = false

    override fun getLayoutResId(): Int = R.layout.dialog_check_in_finished

    override fun initViews(view: View) {
        super.initViews(view)
        layoutView = view.findViewById<View>(R.id.layoutView)
        typeView = view.findViewById<TextView>(R.id.typeView)
        workView = view.findViewById<TextView>(R.id.workView)
        codeView = view.findViewById<TextView>(R.id.codeView)
        timeView = view.findViewById<TextView>(R.id.timeView)
        addressView = view.findViewById<TextView>(R.id.addressView)
        confirmView = view.findViewById<TextView>(R.id.confirmView)

        // The card background is built in code from white and 2 dp, converted to whole pixels for
        // the screen density.
        layoutView?.background = DrawableUtils.createRoundDrawable(2.dpToPxInt(), Color.WHITE)
    }

    override fun bindClickListeners(view: View) {
        super.bindClickListeners(view)
        // Passes the record read in onViewReady. The dialog does not dismiss itself here, so
        // closing it is left to the listener.
        confirmView?.setOnClickListener { onConfirmListener?.invoke(recordData) }
    }

}
