package com.elsazo.omp.modules.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.view.BasePickerView
import com.contrarywind.view.WheelView
import com.elsazo.omp.R
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.widget.watermark.WaterMarkView
import com.elsazo.service.ServiceLocator

/**
 * Picker with one non-cyclic wheel of strings. The choice is reported through pickListener as a
 * zero-based index into the list given to setData.
 */
class SinglePickView(val context: Context, pickerOptions: com.bigkoo.pickerview.configure.a) : BasePickerView(context) {

    private var confirmButton: View? = null
    private var cancelButton: View? = null
    private var titleView: TextView? = null
    private var wheelView: WheelView? = null

    interface PickListener {
        fun onSelected(option: Int)
        fun onCancel()
    }
    var pickListener: PickListener? = null

    init {
        e = pickerOptions
        initView()
    }

    fun initView() {
        t()
        p()
        n()
        // Inflated straight into b, so the lookups below only work after this line.
        LayoutInflater.from(context).inflate(R.layout.single_pick_view, this.b)
        this.confirmButton = this.i(R.id.confirmBtn)
        this.cancelButton = this.i(R.id.cancelBtn)
        // The casts throw if these ids are missing or are not a TextView and a WheelView in
        // single_pick_view.
        this.titleView = this.i(R.id.titleView) as TextView
        this.wheelView = this.i(R.id.wheelView) as WheelView
        this.configureWheelView()
        this.setClickListeners()
        // Deferred so b's width and height are read later rather than during construction, where
        // both are still 0 and the water mark would get no size.
        this.b.post {
            this.addWaterMark()
        }
    }

    fun configureWheelView() {
        this.wheelView?.let { wv ->
            wv.setCyclic(false)
            wv.setTextSize(16f)
            wv.setTypeface(Typeface.DEFAULT)
            wv.setLineSpacingMultiplier(3.0f)
            wv.setTextColorCenter(Color.parseColor("#161C27"))
            wv.setTextColorOut(Color.parseColor("#AAAAAA"))
        }
    }

    private fun setClickListeners() {
        this.confirmButton?.let {
            it.setOnClickListener {
                // If the wheel is missing, index 0 is reported, so callers can't tell it from a
                // real first-item choice.
                this.pickListener?.onSelected(this.wheelView?.currentItem ?: 0)
                this.f()
            }
        }
        this.cancelButton?.let {
            it.setOnClickListener {
                this.pickListener?.onCancel()
                this.f()
            }
        }
    }

    fun setTitle(title: String) {
        titleView?.text = title
    }

    fun setData(data: List<String>) {
        this.wheelView?.let {
            // Replaces the previous adapter. Indices from later confirms refer to this list.
            it.setAdapter(com.bigkoo.pickerview.adapter.a(data))
        }
    }

    private fun addWaterMark() {
        val waterMarkView = WaterMarkView(this.context)
        waterMarkView.setWaterMarkText(ServiceLocator.getService(AccountService::class.java).waterMarker)
        this.b.addView(waterMarkView, this.b.width, this.b.height)
    }

}
