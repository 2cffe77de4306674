/*
 * Mutable holder for watermark texts, filled by fastjson from the caller's JSON. Every text is a
 * nullable string, so absent keys stay null, and clientGetWaterInfo defaults to false.
 */
package com.elsazo.omp.modules.media.model

/**
 * 拍照水印信息：调用方给出的水印文字（时间、地点、天气、员工等），
 * 或 clientGetWaterInfo=true 表示由客户端自行取时间与当前用户。
 * 以 fastjson 字符串在拍摄页与预览页之间传递。
 */
class WaterMakerData {
    var clientGetWaterInfo: Boolean = false
    var employeeName: String? = null
    var action: String? = null
    var date: String? = null
    var time: String? = null
    var week: String? = null
    var weather: String? = null
    var temperature: String? = null
    var city: String? = null
    var address: String? = null
    var describe: String? = null
    var timeStamp: String? = null
    /**
     * This is set instead of address when location fails, to "11" or "12" as WatermarkManager
     * writes it.
     */
    var locationCode: String? = null
    var jumpUrl: String? = null
}
