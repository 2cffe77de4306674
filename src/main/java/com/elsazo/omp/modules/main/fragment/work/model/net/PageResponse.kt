/*
 * Generic page wrapper. When the answer carries no rows, list stays null rather than empty, and
 * total defaults to 0.
 */
package com.elsazo.omp.modules.main.fragment.work.model.net

import java.io.Serializable

/**
 * One page of a paged answer: its rows and how many there are in all.
 */
class PageResponse<T> : Serializable {
    var list: List<T>? = null
    var total: Int = 0
}
