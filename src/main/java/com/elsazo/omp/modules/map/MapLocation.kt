/*
 * Extends Location with a map marker kind held as a free string; isRecommend and isStore compare
 * it to the literals "recommend" and "store", and toString appends it.
 */
package com.elsazo.omp.modules.map

import com.elsazo.omp.modules.location.location.Location

class MapLocation : Location {
    var type: String? = null
    var flagShipStore = false

    constructor() : super()
    constructor(location: Location?, type: String?) : super(location) {
        this.type = type
    }

    val isRecommend: Boolean
        get() = type == "recommend"

    val isStore: Boolean
        get() = type == "store"

    override fun toString(): String {
        return super.toString() + String.format("type:%s   ", type)
    }
}
