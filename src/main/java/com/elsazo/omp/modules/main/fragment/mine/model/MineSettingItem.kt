/*
 * Extends SettingItem with authorization fields and builds instances from a CardDataItem.
 */
package com.elsazo.omp.modules.main.fragment.mine.model

import com.elsazo.omp.modules.common.model.CardDataItem

/**
 * The parameters reach SettingItem in a different order, with icon passed before extra.
 */
class MineSettingItem(title: String?, jump: String?, extra: String?, icon: String?) : SettingItem(title, jump, icon, extra)  {

    // 授权
    var isAuth : Int = 0
    var thirdAuthUrl : String? = null


    companion object {
        /**
         * Copies title, jump and icon, sets extra to an empty string, and on a null item leaves
         * those fields null with isAuth 0.
         */
        fun fromCardDataItem(item: CardDataItem?): MineSettingItem {
            val mine = MineSettingItem(item?.cardTitle,item?.jump,"",item?.cardIcon)
            mine.isAuth = item?.isAuth ?: 0
            mine.thirdAuthUrl = item?.thirdAuthUrl
            return mine
        }
    }

}
