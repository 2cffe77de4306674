/*
 * Serializable, so the whole object can be written out with Java serialization; each field stays
 * null when the server omits it.
 */
package com.elsazo.omp.modules.shop.model

import java.io.Serializable

/** A shop the user can switch to or work in, as the server lists it (parsed from JSON). */
class ShopData : Serializable {
    var shopId: String? = null
    var shopCode: String? = null
    var shopName: String? = null
    var shopAddress: String? = null
    var contractTime: String? = null
}
