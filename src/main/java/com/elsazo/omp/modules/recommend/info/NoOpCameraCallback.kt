/*
 * Empty AMap camera callback: animations ignore both finish and cancel.
 */
package com.elsazo.omp.modules.recommend.info

import com.amap.api.maps.AMap

class NoOpCameraCallback : AMap.CancelableCallback {
    override fun onFinish() {}
    override fun onCancel() {}
}
