/*
 * Turns store filter data into the nested CheckData, CheckGroup and CheckItem models that
 * CheckFlexView shows, with a fixed text style at each level. toFilterView maps each group through
 * toGroupView, which maps each item through toItemView. A null groups or items list stays null in
 * the view model. The two lookup helpers instead treat such lists as empty.
 */
package com.elsazo.omp.modules.store.model

import android.graphics.Color
import android.view.Gravity
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.omp.base.widget.CheckFlexView
import com.elsazo.omp.base.widget.sytle.TextStyle

fun StoreFilterData.Item.toItemView(): CheckFlexView.CheckItem {
    return CheckFlexView.CheckItem().also { itemData ->
        itemData.label = title
        itemData.value = id
        itemData.selected = check

        itemData.style = TextStyle().also { itemStyle ->
            itemStyle.textSize = 12f
            itemStyle.textColor = Color.parseColor("#7C8AA1")
            itemStyle.selectedColor = Color.parseColor("#FC3F41")
            // Sizes are given in dp and converted to pixels each time an item is built.
            itemStyle.paddingHorizontal = ScreenUtils.dpToPxInt(12)
            itemStyle.paddingTop = ScreenUtils.dpToPxInt(5)
            itemStyle.paddingBottom = ScreenUtils.dpToPxInt(5)
            itemStyle.cornerRadius = ScreenUtils.dpToPxInt(2)
            itemStyle.borderWidth = ScreenUtils.dpToPxInt(1)
            itemStyle.borderColor = Color.parseColor("#F8B3B8")
            itemStyle.backgroundColor = Color.parseColor("#F3F4FB")
            itemStyle.selectedBackgroundColor = Color.parseColor("#FFF8F8")
            itemStyle.maxLines = 2
            itemStyle.maxWidth = ScreenUtils.dpToPxInt(40)
        }
    }
}

fun StoreFilterData.Group.toGroupView(): CheckFlexView.CheckGroup {
    return CheckFlexView.CheckGroup().also { groupData ->
        groupData.title = title
        // A null items list gives a null items field, not an empty list.
        groupData.items = items?.map { it.toItemView() }

        groupData.style = TextStyle().also { groupStyle ->
            groupStyle.textSize = 12f
            groupStyle.textColor = Color.parseColor("#626D80")
            groupStyle.paddingHorizontal = ScreenUtils.dpToPxInt(8)
            groupStyle.marginEnd = ScreenUtils.dpToPxInt(12)
            groupStyle.gravity = Gravity.LEFT
        }
    }
}

fun StoreFilterData.toFilterView(): CheckFlexView.CheckData {
    return CheckFlexView.CheckData().also { result ->
        result.title = title
        result.checked = check
        // A null groups list gives a null groups field here.
        result.groups = groups?.map { it.toGroupView() }

        result.style = TextStyle().also { viewStyle ->
            viewStyle.textSize = 14f
            viewStyle.textColor = Color.parseColor("#161C27")
            viewStyle.selectedColor = Color.parseColor("#FC3F41")
            viewStyle.bold = true
            viewStyle.paddingHorizontal = ScreenUtils.dpToPxInt(12)
        }
    }
}

/**
 * Only items whose check is exactly true are kept, so null and false are both left out. A null
 * groups list gives an empty list.
 */
fun StoreFilterData.getCheckedItems(): List<StoreFilterData.Item> {
    return groups
        ?.flatMap { it.items.orEmpty() }
        ?.filter { it.check == true }
        ?: emptyList()
}

/**
 * Items with a null id are dropped. When two items share an id, associateBy keeps the later one:
 * ids "a" and "a" in two groups leave only the second item.
 */
fun StoreFilterData.toItemMap(): Map<String, StoreFilterData.Item> {
    return groups
        ?.flatMap { it.items.orEmpty() }
        ?.filter { it.id != null }
        ?.associateBy { it.id!! }
        ?: emptyMap()
}
