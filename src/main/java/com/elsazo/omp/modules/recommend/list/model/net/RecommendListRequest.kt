/*
 * Paged request for the recommendation list. The presenter sets only cityCode, page and limit, so
 * the other codes and the coordinates stay empty strings.
 */
package com.elsazo.omp.modules.recommend.list.model.net

import com.elsazo.omp.modules.common.model.PageRequest

class RecommendListRequest : PageRequest() {

    // 城市code
    var cityCode: String = ""

    var adCode: String = ""

    var districtCode: String = ""

    var latitude: String = ""

    var longitude: String = ""

    override fun toString(): String {
        return "RecommendListRequest(cityCode='$cityCode', adCode='$adCode', districtCode='$districtCode', latitude='$latitude', longitude='$longitude', limit=$limit, page=$page)"
    }


}
