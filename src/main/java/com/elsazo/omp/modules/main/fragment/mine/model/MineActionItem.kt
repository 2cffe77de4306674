/*
 * Holds the display data for one action row: icon, title, secondary text, tag styling, divider
 * flag, and either a click callback or a jump string. As an IItem it reports fixed group and item
 * types and leaves its refresh check to ItemRefreshHelper.
 */
package com.elsazo.omp.modules.main.fragment.mine.model

import android.graphics.Color
import android.graphics.drawable.Drawable

import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.base.adapter.base.ItemRefreshHelper

import java.io.Serializable

class MineActionItem : IItem, Serializable {
    // 大图标
    var resId: Int = -1
    // card 点击类型
    var cardActionType = -1

    // 操作类型
    var actionType = -1

    // 标题
    var content: String? = null

    // 二级内容
    var subContent: String? = null

    // tag 背景
    var tagBackground: Drawable? = null

    // tag 文案
    var tagText: String? = null

    // 文本颜色
    var tagTextColor = Color.parseColor("#191C27")

    // 是否展示分割线
    var showDivider = false

    // 点击回调
    var action: (() -> Unit)? = null

    // 跳转
    var jump : String? = null

    /**
     * Constant group type 3 for every instance, whatever its fields hold.
     */
    override fun getDataGroupType(): Int {
        return 3
    }

    override fun getDataItemType(): Int {
        return 7
    }

    /**
     * The refresh state is decided by ItemRefreshHelper for this instance; the item keeps no flag
     * of its own.
     */
    override fun isRefreshed(): Boolean {
        return ItemRefreshHelper.isRefreshed(this)
    }

    companion object {
        /**
         * actionType starts at -1, so a new item counts as ACTION_TYPE_NONE until a caller sets
         * it.
         */
        const val ACTION_TYPE_NONE = -1
        const val ACTION_TYPE_DISTRICT_SWITCH = 1
        const val ACTION_TYPE_SYSTEM_SETTING = 2
        const val ACTION_TYPE_SYSTEM_SETTING_UPDATE = 3
    }

}
