/*
 * Wraps an optional CardDataItem as a MainBaseItem with fixed group type 9 and item type 3.
 */
package com.elsazo.omp.modules.main.fragment.todo.model

import com.elsazo.omp.modules.common.model.CardDataItem
import com.elsazo.omp.modules.main.common.MainBaseItem
import java.io.Serializable

/**
 * 资讯公告
 */
class InfoItem(item: CardDataItem? = null) : MainBaseItem(item) {
    override fun getDataGroupType(): Int = 9

    override fun getDataItemType(): Int = 3

    /**
     * Serializable holder of three nullable strings.
     */
    class Extra: Serializable {
        var count: String? = null
        var time: String? = null
        var important: String? = null
    }
}
