/*
 * Shows a bottom sheet where the user picks exactly one CycleInfo and confirms it. initViews looks
 * up the views, and bindClickListeners wires save, close and row clicks to them. Selection state
 * lives only in each CycleInfo's isChecked flag, on the same objects passed to updateCycleList.
 * Those objects are pushed into the list view on every onStart, so updateCycleList has to run
 * before the dialog starts. Confirming hands the first checked item to onConfirmListener and then
 * dismisses.
 */
package com.elsazo.omp.modules.checkin.punchin.widget

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.R
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model.CycleInfo
import com.elsazo.omp.modules.dialog.BottomDialog

class ShiftChangeDialog : BottomDialog() {

    var onConfirmListener: ((CycleInfo) -> Unit)? = null
    lateinit var shiftLayout: ShiftSingleSelectLayout
    lateinit var closeView: ImageView
    lateinit var saveView: TextView

    /**
     * Starts empty, so a dialog shown without updateCycleList lists no rows and confirming only
     * shows the toast.
     */
    var cycleList: List<CycleInfo> = mutableListOf()

    fun onConfirmClick(view: View) {
        // If several items are checked, the first in list order wins.
        val selectedItem = cycleList.firstOrNull { it.isChecked }
        // With nothing checked, a toast is shown and the dialog stays open, so the listener is not
        // called.
        if (selectedItem == null) {
            ToastUtils.showToast("请选择班次")
            return
        }
        onConfirmListener?.invoke(selectedItem)
        dismiss()
    }

    fun onCancelClick(view: View) {
        dismiss()
    }

    override fun onViewReady() {
        super.onViewReady()
    }

    /**
     * Uses the lateinit views, so this depends on initViews having run first; otherwise it throws
     * UninitializedPropertyAccessException.
     */
    override fun bindClickListeners(rootView: View) {
        super.bindClickListeners(rootView)

        saveView.setOnClickListener {
            onConfirmClick(it)
        }
        closeView.setOnClickListener {
            onCancelClick(it)
        }
        // Unchecking every item before checking the clicked one keeps at most one item checked.
        shiftLayout.onItemClickListener = {
            cycleList.forEach { team->
                team.isChecked = false
            }
            it.isChecked = true
            shiftLayout.refreshCheckedState()
        }
    }

    override fun initViews(rootView: View) {
        super.initViews(rootView)
        shiftLayout = rootView.findViewById(R.id.shiftLayout)
        closeView = rootView.findViewById(R.id.closeView)
        saveView = rootView.findViewById(R.id.saveView)
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_shift_change
    }

    /**
     * A null list is ignored and the previous list is kept. The list is stored by reference, so
     * checks change the caller's objects.
     */
    fun updateCycleList(mList: List<CycleInfo>?) {
        if (mList != null) {
            this.cycleList = mList
        }
    }

    /**
     * Sizes the window to full width and 60% of the screen height, for example 2000 px tall gives
     * 1200 px. It is pinned to the bottom with a transparent background.
     */
    override fun onStart() {
        super.onStart()
        val w = dialog?.window ?: return
        val dm = resources.displayMetrics
        val screenHeight = dm.heightPixels
        val dialogHeight = (screenHeight * 0.6f).toInt()
        w.setLayout((dm.widthPixels * 1.0f).toInt(), dialogHeight)
        w.setBackgroundDrawableResource(android.R.color.transparent)
        w.setGravity(Gravity.BOTTOM)
        // Rebinding here means every start redraws the rows from the current isChecked flags.
        shiftLayout.setDataList(cycleList)
    }
}
