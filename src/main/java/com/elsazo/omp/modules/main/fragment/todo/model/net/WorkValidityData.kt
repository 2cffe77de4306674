/*
 * Serializable payload pairing an optional ShopData with a list of MaterialPrintData.
 */
package com.elsazo.omp.modules.main.fragment.todo.model.net

import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialPrintData
import com.elsazo.omp.modules.shop.model.ShopData
import java.io.Serializable

class WorkValidityData : Serializable {
    var shopData: ShopData? = null
    /**
     * Starts as an empty mutable list, so it is never null.
     */
    var printList: MutableList<MaterialPrintData> = mutableListOf<MaterialPrintData>()
}
