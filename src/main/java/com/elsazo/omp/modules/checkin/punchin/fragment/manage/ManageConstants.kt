/*
 * Shared integer constants for the manage screens: two type values and two request codes.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.manage

class ManageConstants {
    companion object {
        const val TYPE_ALL =0
        const val TYPE_FIXED = 1

        const val REQUEST_CODE_A = 10
        const val REQUEST_CODE_B = 11
    }
}
