/*
 * Keeps the parsed report in nullable properties, so any field can be null when absent, including
 * the day list and each day's detail list. The counts are strings, not numbers, and must be parsed
 * before any arithmetic.
 */
package com.elsazo.omp.modules.history.model

/**
 * The travel/work report of a period, as the travel-plan export answers it.
 */
class WorkHistoryData {
    var startTime: String? = null
    var endTime: String? = null
    var createName: String? = null
    var organizationName: String? = null
    var travelPlanExportDayVos: List<DayVo>? = null
    var shopInspectionCount: String? = null
    var activityCount: String? = null
    var auditCount: String? = null
    var restCount: String? = null
    var culture: String? = null

    /** One day of the report and its work rows. */
    class DayVo {
        var startTime: String? = null
        var detail: List<Detail>? = null
    }

    /**
     * One work row of a day: its type name and the text of the work content.
     */
    class Detail {
        var typeName: String? = null
        var workContent: String? = null
    }
}
