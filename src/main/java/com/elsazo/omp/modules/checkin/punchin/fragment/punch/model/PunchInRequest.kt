/*
 * Holds the fields of one punch-in submission, all nullable except isBoss, which starts false; it
 * is Serializable so an instance can go through Java serialization.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.punch.model

import java.io.Serializable

class PunchInRequest : Serializable {
    // 定位区域编码：
    var adCode: String? = null
    // 打卡位置：
    var address: String? = null

    // 打卡信息ID：
    var certifyId: String? = null

    // 打卡图片ID：
    var faceImage: String? = null

    // 打卡设备：
    var device: String? = null

    // 经度：
    var longitude: Double? = null

    // 纬度：
    var latitude: Double? = null

    // 打卡图片：
    var image: String? = null

    // 是否老板：
    var isBoss: Boolean = false

    // 门店ids：
    var organizationId: String? = null

    companion object {
        /**
         * A fixed value keeps serialized instances readable after recompiling.
         */
        private const val serialVersionUID = -7347544704337753455L
    }
}
