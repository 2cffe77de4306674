/*
 * Shows a bottom dialog with a wheel of staff names and reports the index the user confirms. The
 * wheel only exists once bindClickListeners has run. So the staffNames setter refreshes the
 * adapter only after the wheel is bound, and bindClickListeners refreshes it itself to pick up
 * names set earlier. Confirm passes the wheel's current index to listener and then dismisses;
 * cancel just dismisses.
 */
package com.elsazo.omp.modules.checkin.punchin.widget

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.view.WheelView
import com.elsazo.omp.R
import com.elsazo.omp.modules.dialog.BottomDialog

class StaffPickerDialog : BottomDialog() {

    interface ItemSelectListener {
        fun onItemSelected(position: Int)
    }

    /**
     * Assigned in bindClickListeners; refreshAdapter and onConfirmClicked read it, so they must
     * only run after binding.
     */
    lateinit var wheelView: WheelView

    /**
     * Backing list for the adapter, cleared and refilled from staffNames on each refresh.
     */
    private val adapterItems = arrayListOf<String>()

    var listener: ItemSelectListener? = null

    var staffNames: List<String> = emptyList()
        set(value) {
            field = value
            // Guards against touching the lateinit wheel before binding, which would throw.
            if (::wheelView.isInitialized) {
                refreshAdapter()
            }
        }

    override fun bindClickListeners(view: View) {
        super.bindClickListeners(view)
        // 绑定监听器逻辑
        val cancelView = view.findViewById<TextView>(R.id.cancelView)
        val confirmView = view.findViewById<TextView>(R.id.confirmView)
        wheelView = view.findViewById(R.id.wheelView)
        styleWheelView(wheelView)

        cancelView.setOnClickListener { onCancelClicked(it) }
        confirmView.setOnClickListener { onConfirmClicked(it) }

        refreshAdapter()
    }

    override fun getLayoutResId(): Int = R.layout.dialog_choose_staff

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        // The position is an index into staffNames as of the last refresh, so the caller maps it
        // back to the list it supplied.
        listener?.onItemSelected(wheelView.currentItem)
        dismiss()
    }

    fun styleWheelView(wheelView: WheelView) {
        wheelView.setCyclic(false)
        wheelView.setTextSize(16f)
        wheelView.setLineSpacingMultiplier(3f)
        wheelView.setTextColorCenter(Color.parseColor("#FF1D2129"))
        wheelView.setTextColorOut(Color.parseColor("#AAAAAA"))
    }

    fun refreshAdapter() {
        adapterItems.clear()
        adapterItems.addAll(staffNames)
        // A new adapter is set on every refresh instead of notifying the old one.
        wheelView.adapter = ArrayWheelAdapter(adapterItems)
    }
}
