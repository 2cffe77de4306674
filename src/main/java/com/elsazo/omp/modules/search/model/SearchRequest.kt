/*
 * Carries a search keyword and type alongside the paging fields inherited from PageRequest.
 */
package com.elsazo.omp.modules.search.model

import com.elsazo.omp.modules.common.model.PageRequest

class SearchRequest : PageRequest() {
    var searchKeyword: String = ""

    var searchType: Int = 0
}
