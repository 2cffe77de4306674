/*
 * Makes a header view clickable and passes its tab id to whichever listener is assigned when it is
 * clicked.
 */
package com.elsazo.omp.modules.checkin.checkin.modules.organization

import android.view.View

class TabItem(
    val view: View?,
    var index: Int = 0
) {

    init {
        view?.setOnClickListener {
            listener?.onTabSelected(index)
        }
    }

    var listener: OnTabSelectedListener? = null

    interface OnTabSelectedListener {

        fun onTabSelected(position: Int)
    }
}
