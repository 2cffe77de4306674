package com.elsazo.omp.modules.store.model.net

import com.elsazo.omp.modules.common.model.PageRequest

/**
 * Adds store search filters to the paging fields inherited from PageRequest; filters default to
 * null.
 */
class StoreSearchRequest : PageRequest() {
    var mobilePhone: String? = null
    var shopCode: String? = null
    var shopSearchIds: List<String>? = null
    var signStartTime: String? = null
    var signEndTime: String? = null
    /**
     * Unlike the other filters, coordinates are non-null strings that start empty.
     */
    var latitude:String = ""
    var longitude:String = ""
}
