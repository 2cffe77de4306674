/*
 * Describes one punch record with its date, record id, punch type, coordinates, address, device,
 * picture and department, all as nullable strings.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.punch.model

import java.io.Serializable

/**
 * 打卡记录详情
 *
 */
class PunchRecordDetailData : Serializable {
    // 门店当前日期
    var date: String? = null

    // 打卡记录id
    var punchCardRecordId: String? = null

    // 打卡类型
    var punchCardId: String? = null

    // 经度
    var longitude: String? = null

    // 纬度
    var latitude: String? = null

    // 打卡地址
    var address: String? = null

    // 设备
    var device: String? = null

    // 图片地址
    var pic: String? = null

    // 部门id
    var organizationId: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PunchRecordDetailData) return false

        // Two records are equal when date, punchCardId and punchCardRecordId match, and the other
        // fields are ignored.
        return date == other.date &&
                punchCardId == other.punchCardId &&
                punchCardRecordId == other.punchCardRecordId
    }

    override fun hashCode(): Int {
        // The hash mixes the same three fields with factor 31 and counts nulls as 0, so equal
        // records hash alike.
        var result = date?.hashCode() ?: 0
        result = 31 * result + (punchCardId?.hashCode() ?: 0)
        result = 31 * result + (punchCardRecordId?.hashCode() ?: 0)
        return result
    }
}
