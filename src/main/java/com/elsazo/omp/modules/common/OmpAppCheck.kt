/*
 * Reports whether the R.string.app string resource equals "omp", or the opposite.
 */
package com.elsazo.omp.modules.common

import com.elsazo.omp.R
import com.elsazo.omp.base.utils.ResourceUtils

object OmpAppCheck {
    fun isNotOmpApp() = ResourceUtils.getString(R.string.app) != "omp"
    fun isOmpApp() = ResourceUtils.getString(R.string.app) == "omp"
}
