/*
 * Adds a locating state and a list of earlier picks to City, so the first row can show either a
 * city name or a status text.
 */
package com.elsazo.omp.modules.recommend.city.model

import java.util.LinkedList

/**
 * The first row of the city list: the located city (stateCode 1 once located, 2 when locating
 * failed) and the cities picked before.
 */
class LocationCity : City() {
    var stateCode: Int = 0
    val searchedList = LinkedList<City>()

    /**
     * Worked out on every read; any code besides 1 or 2, the default 0 included, gives the
     * in-progress text.
     */
    val stateName: String
        get() = when (stateCode) {
            1 -> name
            2 -> "定位失败，点击重试"
            else -> "定位中…"
        }
}
