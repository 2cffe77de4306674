/*
 * Binds one employee row in the salary list: the avatar, the name with an optional job, and an
 * editable hourly wage. Edits flow back through a HourlyWageWatcher, which writes the trimmed text
 * into the bound EmployeeItem and dispatches item event 9. The watcher is stored in the input's
 * tag, so the next bind of the same view can remove it before setting new text.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage.salary.delegate

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.base.filter.DecimalInputFilter
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.base.listener.SimpleTextWatcher
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.salary.model.EmployeeItem

class SalaryEmployeeDelegate : BaseItemDelegate() {

    @SuppressLint("SetTextI18n")
    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        var imageItem: EmployeeItem? = null
        if (item is EmployeeItem) {
            imageItem = item
        }
        if (imageItem == null || holder == null) return
        val layout = holder.itemView.findViewById<View>(R.id.itemLayout)
        val avatarIv = holder.itemView.findViewById<ImageView>(R.id.avatarIv)
        val tvInfo = holder.itemView.findViewById<TextView>(R.id.employeeInfoTv)
        val etInput = holder.itemView.findViewById<EditText>(R.id.inputView)

        val imageRequest = ImageRequest.Builder(avatarIv, imageItem.avatarUrl).circleCrop().build()
        ImageLoader.displayImage(imageRequest)
        if (imageItem.jobName.isNullOrEmpty()) {
            // With no job name, only the name is shown; otherwise the name and job are joined by a
            // middle dot, as in name·job.
            tvInfo.text = "${imageItem.employeeName.nonEmptyOrDefault()}"
        } else {
            tvInfo.text = "${imageItem.employeeName.nonEmptyOrDefault()}·${imageItem.jobName}"
        }
        // The enabled state and text color are set on every bind, so they don't depend on an
        // earlier bind of this view.
        etInput.isEnabled = true
        etInput.setTextColor(Color.parseColor("#FF191C27"))

        //移除输入控件原有监听器
        var retWatcher = etInput.tag
        var simpleWatcher : SimpleTextWatcher? = null
        if (retWatcher is SimpleTextWatcher) {
            simpleWatcher = retWatcher
        }
        // Removing the old watcher first stops the setText below from writing into the previously
        // bound item and dispatching an event for it.
        simpleWatcher?.let {
            etInput.removeTextChangedListener(it)
        }

        etInput.setText(imageItem.hourlyWage)
        etInput.filters = arrayOf(DecimalInputFilter())
        val watcher = HourlyWageWatcher(imageItem, this)
        // The new watcher is added after setText, so showing the stored wage does not itself write
        // back or dispatch.
        etInput.addTextChangedListener(watcher)
        etInput.tag = watcher
    }

    override fun matchesItemType(item: IItem?, position: Int): Boolean {
        return item?.getDataItemType() == 10
    }

    override fun matchesGroupType(item: IItem?, position: Int): Boolean {
        return item?.getDataGroupType() == 0
    }

    override fun getLayoutId(): Int {
        return R.layout.item_salary_manage
    }

    //时薪输入文本改变监听器
    private class HourlyWageWatcher constructor(private val item: IItem,
                                                private val delegate: SalaryEmployeeDelegate) : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            // The text is trimmed before it is stored, so " 25.5 " becomes "25.5"; a null Editable
            // stores null.
            val txt = s?.toString()?.trim()
            // The cast holds because onBind only builds this watcher with an EmployeeItem.
            val empItem = item as EmployeeItem
            empItem.hourlyWage = txt
            delegate.dispatchItemEvent(9, null, 0, null)
        }
    }
}
