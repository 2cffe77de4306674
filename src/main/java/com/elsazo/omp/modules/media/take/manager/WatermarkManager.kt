/*
 * Parses the watermark JSON once, during construction, and keeps the result for the preview page.
 * When the data asks the client to fill its own info, the constructor also starts a location
 * request. That request's callback later writes address or locationCode into the same object, so
 * anyone holding the result of getWaterMakerData can see those fields change afterwards.
 */
package com.elsazo.omp.modules.media.take.manager

import android.content.Context
import com.alibaba.fastjson.JSON
import com.elsazo.log.LogFacade
import com.elsazo.omp.modules.location.location.LocationService
import com.elsazo.omp.modules.location.location.LocationServiceImpl
import com.elsazo.omp.modules.media.model.WaterMakerData
import com.elsazo.service.ServiceLocator

/**
 * 拍摄页的水印数据：解析调用方传入的水印 JSON，交给预览页绘制。
 */
class WatermarkManager(
    private val context: Context,
    watermarkJson: String?
) {
    private val waterMakerData: WaterMakerData? = parse(watermarkJson)?.also { data ->
        // 客户端自取水印信息时，地点取自定位：地址，或无权限(11)/无定位(12)时的提示码
        if (data.clientGetWaterInfo) {
            // The callback changes data after the constructor has returned. Until it arrives,
            // address and locationCode keep whatever the JSON had.
            ServiceLocator.getService(LocationService::class.java).startLocation { location ->
                if (location.isValidAddress) data.address = location.address
                else data.locationCode = if (location.code == LocationServiceImpl.LOCATION_PERMISSION_ERROR) "11" else "12"
            }
        }
    }

    /** 没有水印或水印 JSON 无法解析时为 null */
    fun getWaterMakerData(): WaterMakerData? = waterMakerData

    private fun parse(json: String?): WaterMakerData? {
        // Null or blank input means no watermark and never reaches fastjson.
        if (json.isNullOrBlank()) return null
        return try {
            JSON.parseObject(json, WaterMakerData::class.java)
        } catch (e: Exception) {
            LogFacade.error(TAG, "水印数据解析失败: ${e.message}")
            null
        }
    }

    private companion object {
        const val TAG = "WatermarkManager"
    }
}
