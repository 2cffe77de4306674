package com.elsazo.omp.modules.test.bus.delegate

import com.elsazo.omp.modules.test.bus.model.FunctionProperty
import kotlin.comparisons.compareValues

class FunctionPropertyOrderComparator : Comparator<FunctionProperty> {
    override fun compare(o1: FunctionProperty, o2: FunctionProperty): Int {
        // Sorts by ascending id; equal orders keep their list order in a stable sort.
        return compareValues(o1.id, o2.id)
    }
}
