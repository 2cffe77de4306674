/*
 * Builds a single-column wheel picker on the pickerview library's BasePickerView. Construction
 * stores the options, runs the inherited init steps, inflates single_pick_view into
 * contentContainer, styles the WheelView and wires up the buttons. Callers then fill in the title
 * and the list of strings through setTitle and setData. Confirm reports the wheel's current index
 * to pickListener and cancel reports a cancel; both then dismiss. A water mark with the account's
 * text is laid over the content once the content has a size.
 */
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

class SinglePickView(context: Context, pickerOptions: com.bigkoo.pickerview.configure.PickerOptions) : BasePickerView(context) {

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
        // Stored before initView, so the options are already set when the inherited init steps
        // run.
        mPickerOptions = pickerOptions
        initView()
    }

    fun initView() {
        initViews()
        initAnim()
        initEvents()
        // Inflated straight into contentContainer, so the lookups below only work after this line.
        LayoutInflater.from(context).inflate(R.layout.single_pick_view, this.contentContainer)
        this.confirmButton = this.findViewById(R.id.confirmBtn)
        this.cancelButton = this.findViewById(R.id.cancelBtn)
        this.titleView = this.findViewById(R.id.titleView) as TextView
        this.wheelView = this.findViewById(R.id.wheelView) as WheelView
        this.configureWheelView()
        this.setClickListeners()
        // Deferred so contentContainer's width and height are read later rather than during
        // construction, where both are still 0 and the water mark would get no size.
        this.contentContainer.post {
            this.addWaterMark()
        }
    }

    /**
     * Does nothing if the wheel was not found; the wheel is non-cyclic, so scrolling stops at the
     * first and last items.
     */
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
                // Passes the wheel's current item, or 0 if there is no wheel; the listener runs
                // before dismiss.
                this.pickListener?.onSelected(this.wheelView?.currentItem ?: 0)
                this.dismiss()
            }
        }
        this.cancelButton?.let {
            it.setOnClickListener {
                this.pickListener?.onCancel()
                this.dismiss()
            }
        }
    }

    fun setTitle(title: String) {
        titleView?.text = title
    }

    /**
     * Replaces the wheel's adapter with the given strings, so the option passed to onSelected is a
     * position in this list.
     */
    fun setData(data: List<String>) {
        this.wheelView?.let {
            it.setAdapter(com.bigkoo.pickerview.adapter.ArrayWheelAdapter(data))
        }
    }

    private fun addWaterMark() {
        val waterMarkView = WaterMarkView(this.context)
        // The text comes from the AccountService found through ServiceLocator each time a water
        // mark is added.
        waterMarkView.setWaterMarkText(ServiceLocator.getService(AccountService::class.java).waterMarker)
        // Width and height are read when the posted task runs, so the water mark covers the
        // container's laid-out area.
        this.contentContainer.addView(waterMarkView, this.contentContainer.width, this.contentContainer.height)
    }

}
