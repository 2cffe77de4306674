/*
 * Receives location updates from the AMap SDK and passes them on to an optional LocationCallback.
 * onLocationChanged drops the update if there is no callback, and treats a null location as a
 * failure. Otherwise it routes on errorCode: zero goes to handleSuccess, which converts the result
 * through LocationServiceImpl.parseToLocation and delivers it. Any other code goes to
 * handleFailure, which logs it and signals start or failure. The forwarder holds no state besides
 * the callback.
 */
package com.elsazo.omp.modules.location.location

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.AppConfig

internal class AMapLocationForwarder constructor(
    private val callback: LocationCallback?
) : AMapLocationListener {

    companion object {
        const val TAG = "AMapLocationListener"

        const val CODE_0 = 0

        const val CODE_1 = 1

        const val CODE_2 = 2

        const val CODE_3 = 3

        const val CODE_4 = 4

        const val CODE_5 = 5

        const val CODE_6 = 6

        const val CODE_7 = 7

        const val CODE_8 = 8

        const val CODE_9 = 9

        const val CODE_10 = 10

        const val CODE_11 = 11

        const val CODE_12 = 12

        const val CODE_13 = 13

        const val CODE_14 = 14

        const val CODE_15 = 15

        const val CODE_16 = 16

        const val CODE_18 = 18

        const val CODE_19 = 19

        const val CODE_20 = 20
    }

    override fun onLocationChanged(location: AMapLocation?) {
        // Without a callback the update is only logged, so neither success nor failure reaches
        // anyone.
        if (callback == null) {
            LogFacade.infoWithTag(TAG, "定位回调为空", 1)
        } else {
            if (location == null) {
                LogFacade.infoWithTag(TAG, "定位失败，AMapLocation为空", 1)
                // A null location is reported as a failure and stops here, because errorCode
                // cannot be read from it.
                callback.onLocationFailed()
                return
            }

            val errorCode = location.errorCode
            if (errorCode == 0) {
                handleSuccess(location)
            } else {
                handleFailure(location)
            }
        }
    }

    fun handleFailure(location: AMapLocation) {
        LogFacade.error(TAG, "定位失败，错误码: ${location.errorCode}, 错误信息: ${location.errorInfo}")
        val errorCode = location.errorCode
        // Code 12 is reported through onLocationStart rather than onLocationFailed, so callers do
        // not see it as a failure.
        if (errorCode == 12) {
            this.callback?.onLocationStart()
        } else {
            this.callback?.onLocationFailed()
        }
        // The raw SDK error text is shown to the user only in debuggable builds, and it is shown
        // for every failure code, including 12.
        if (AppConfig.getInstance().isDebuggable()) {
            ToastUtils.showToast(location.errorInfo)
        }
    }

    fun handleSuccess(location: AMapLocation) {
        val director = LocationServiceImpl.parseToLocation(location)
        LogFacade.info(TAG, "定位成功: [${director.latitude},${director.longitude}]")
        this.callback?.onLocationResult(director)
    }
}
