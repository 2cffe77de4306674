/*
 * Holds the punch-in info for the current store: its location, punch mode and distance limit, in
 * and out status, the current and available shifts, and role and permission flags. Most fields are
 * nullable strings. JSONField maps two JSON keys onto differently named properties.
 */
package com.elsazo.omp.modules.checkin.punchin.fragment.punch.model

import com.alibaba.fastjson.annotation.JSONField
import com.elsazo.omp.modules.checkin.punchin.fragment.manage.shift.model.CycleInfo
import java.io.Serializable

class PunchInfoResponseNew : Serializable {
    var shopName: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var punchMode: String? = null
    var shopId: String? = null
    var shopCode: String? = null
    var punchInStatusText: String? = null
    var punchOutStatusText: String? = null
    var punchInTime: String? = null
    var punchOutTime: String? = null
    var punchDistanceLimit: String? = null

    /**
     * The JSON key isShopManager is read into and written from shopManager, and boss maps isBoss
     * the same way.
     */
    @JSONField(name = "isShopManager")
    var shopManager: String? = null

    @JSONField(name = "isBoss")
    var boss: String? = null
    var canChangeOrg: String? = null
    var employeeType: String? = null
    var scheduleEnabled: String? = null
    var punchInStatus: String? = null
    var punchOutStatus: String? = null
    var allowManagerSchedule: String? = null
    var currentShift: CycleInfo? = null
    var availableShifts: List<CycleInfo>? = null
    /**
     * These Boolean flags start false but stay nullable, so a JSON null can make them null, and a
     * check against true treats that like false.
     */
    var canChangeShift: Boolean? = false
    var hasPunchIn: Boolean? = false
    var hasPunchOut: Boolean? = false
    var restDay: Boolean? = false

    companion object {
        private const val serialVersionUID = -705877897001780137L
    }
}
