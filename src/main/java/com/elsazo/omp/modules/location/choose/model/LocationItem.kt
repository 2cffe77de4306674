/*
 * Wraps a Location as an adapter item, reporting group type 0 and item type 0 for every instance.
 */
package com.elsazo.omp.modules.location.choose.model

import com.elsazo.omp.base.adapter.base.IItem
import com.elsazo.omp.modules.location.location.Location

class LocationItem(var location: Location) : IItem {
    override fun getDataGroupType(): Int {
        return 0;
    }

    override fun getDataItemType(): Int {
        return 0;
    }
}
