/*
 * Serializable request holding location codes and string coordinates, all empty by default.
 */
package com.elsazo.omp.modules.recommend.list.model.net

import java.io.Serializable

class ShopLocationRequest : Serializable {

    var cityCode: String = ""
    var adCode: String = ""
    var districtCode: String = ""
    var latitude: String = ""
    var longitude: String = ""
    /**
     * Paging fields default to limit 20 and page 1.
     */
    var limit:Int=20
    var page:Int=1

}
