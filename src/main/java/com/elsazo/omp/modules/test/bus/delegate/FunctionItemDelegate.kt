/*
 * Renders a TestItem.Function row as a header with a collapsible list of its properties, each
 * showing its options as chips that wrap across rows. onBind fills the header, rebuilds property
 * views only when the item is expanded, and wires the arrow to toggle item.isExpanded in place,
 * building the views on first expand. Option chips are built in a posted callback once their
 * container has a width. Taps write selection straight into the PropertyOption objects, so the
 * state survives rebinding.
 */
package com.elsazo.omp.modules.test.bus.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elsazo.omp.R
import com.elsazo.omp.base.adapter.base.BaseItemDelegate
import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemViewHolder
import com.elsazo.omp.modules.test.bus.model.FunctionProperty
import com.elsazo.omp.modules.test.bus.model.PropertyOption
import com.elsazo.omp.modules.test.bus.model.TestItem

class FunctionItemDelegate : BaseItemDelegate() {

    override fun onBind(holder: ItemViewHolder?, item: IItem?, position: Int) {
        if (holder == null || item !is TestItem.Function) return

        val headerLayout = holder.findViewById<View>(R.id.headerLayout)
        val functionNameView = holder.findViewById<TextView>(R.id.functionNameView)
        val menuButton = holder.findViewById<ImageView>(R.id.menuButton)
        val propertiesLayout = holder.findViewById<LinearLayout>(R.id.propertiesLayout)

        functionNameView.text = item.name
        // The arrow is hidden when there are no properties, so such items cannot be expanded from
        // this row.
        menuButton.visibility = if (item.properties.isEmpty()) View.GONE else View.VISIBLE
        propertiesLayout.visibility = if (item.isExpanded) View.VISIBLE else View.GONE
        // A recycled holder may still hold views from another item, so old property views are
        // cleared before any are added.
        propertiesLayout.removeAllViews()
        if (item.isExpanded) {
            addPropertyViews(propertiesLayout, item, position)
        }
        menuButton.setImageResource(if (item.isExpanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down)
        // A long press on the header passes the item and its position to dispatchItemEvent with
        // code -1 and no extra data; returning true consumes the press.
        headerLayout.setOnLongClickListener {
            dispatchItemEvent(-1, item, position, null)
            true
        }
        menuButton.setOnClickListener {
            item.isExpanded = !item.isExpanded
            propertiesLayout.visibility = if (item.isExpanded) View.VISIBLE else View.GONE
            menuButton.setImageResource(if (item.isExpanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down)
            // Views are built only while the layout is empty; collapsing just hides them, so
            // reopening reuses the existing ones.
            if (item.isExpanded && propertiesLayout.childCount == 0) {
                propertiesLayout.post {
                    addPropertyViews(propertiesLayout, item, position)
                }
            }
        }
    }

    private fun addPropertyViews(
        propertiesLayout: LinearLayout,
        item: TestItem.Function,
        position: Int,
    ) {
        val inflater = LayoutInflater.from(propertiesLayout.context)
        // sortedWith returns a new list ordered by ascending id, leaving item.properties as it
        // is.
        val properties = item.properties.sortedWith(FunctionPropertyOrderComparator())
        for (property in properties) {
            val propertyView =
                inflater.inflate(R.layout.item_test_function_property, propertiesLayout, false)
            val propertyNameView = propertyView.findViewById<TextView>(R.id.propertyNameView)
            val optionsLayout = propertyView.findViewById<LinearLayout>(R.id.optionsLayout)
            propertyNameView.text = property.name
            propertiesLayout.addView(propertyView)
            // options are laid out after the layout has been measured, so its width is known
            optionsLayout.post {
                addOptionViews(inflater, optionsLayout, property, item, position)
            }
        }
    }

    /**
     * Creates an empty horizontal row as wide as the options layout and appends it; every row
     * after the first gets an 8-pixel top margin.
     */
    private fun addOptionRow(
        inflater: LayoutInflater,
        optionsLayout: LinearLayout,
    ): LinearLayout {
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                if (optionsLayout.childCount > 0) {
                    topMargin = 8
                }
            }
        }.also {
            optionsLayout.addView(it)
        }
    }

    /**
     * Places options left to right and starts a new row when the next option's width plus end
     * margin would overflow the width left after padding. For example, with 300 available and
     * three options 120 wide, the first two fit (240) and the third (360) starts a second row. An
     * option wider than the whole width still goes alone onto a fresh row.
     */
    private fun addOptionViews(
        inflater: LayoutInflater,
        layout: LinearLayout,
        property: FunctionProperty,
        item: TestItem.Function,
        position: Int
    ) {
        var currentRow = addOptionRow(inflater, layout)
        var currentRowWidth = 0
        val availableWidth = layout.width - layout.paddingLeft - layout.paddingRight

        for (option in property.options) {
            val optionView = inflater.inflate(
                R.layout.item_test_function_property_option,
                layout,
                false
            ) as TextView
            optionView.text = option.name
            optionView.isSelected = option.isSelected

            // UNSPECIFIED lets each chip report its natural size before it is attached, which is
            // what the fit check needs.
            val widthSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val heightSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            optionView.measure(widthSpec, heightSpec)
            val optionWidth = optionView.measuredWidth +
                    (optionView.layoutParams.let {
                        if (it is ViewGroup.MarginLayoutParams) it.marginEnd
                        else 0
                    })

            // wrap to a new row when the option does not fit in the current one
            if (currentRowWidth + optionWidth > availableWidth && currentRowWidth > 0) {
                currentRow = addOptionRow(inflater, layout)
                currentRowWidth = 0
            }

            currentRowWidth += optionWidth

            currentRow.addView(optionView)

            optionView.setOnClickListener {
                // Multi-select toggles only the tapped option; single-select clears every option
                // of the property and every chip in every row first, then selects the tapped one.
                if (property.isMulti) {
                    option.isSelected = !option.isSelected
                    optionView.isSelected = option.isSelected
                } else {
                    for (opt in property.options) opt.isSelected = false
                    for (i in 0 until layout.childCount) {
                        val row = layout.getChildAt(i) as? LinearLayout
                        if (row != null) {
                            for (j in 0 until row.childCount) {
                                row.getChildAt(j).isSelected = false
                            }
                        }
                    }
                    option.isSelected = true
                    optionView.isSelected = true
                }
            }
        }
    }

    /**
     * Item type 2 in group type 1 is what TestItem.Function reports, so this delegate takes those
     * rows.
     */
    override fun matchesItemType(item: IItem?, position: Int): Boolean =
        item?.dataItemType == 2

    override fun matchesGroupType(item: IItem?, position: Int): Boolean =
        item?.dataGroupType == 1

    override fun getLayoutId(): Int = R.layout.item_test_function
}
