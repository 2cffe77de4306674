/*
 * Carries the outcome of a punch attempt as an optional result response, an integer error code
 * defaulting to 0 and an error message defaulting to empty.
 */
package com.elsazo.omp.modules.checkincompose.model

import com.elsazo.omp.modules.checkin.punchin.fragment.punch.model.PunchInResultResponse

data class PunchResultEvent(
    val result: PunchInResultResponse? = null,
    val errorCode: Int = 0,
    val errorMessage: String = ""
) {
    /**
     * The default errorCode of 0 equals CODE_0.
     */
    companion object {
        const val CODE_0 = 0
        const val CODE_1 = 1
        const val CODE_2 = 2
        const val CODE_3 = 3
        const val CODE_4 = 4
    }
}
