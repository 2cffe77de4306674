/*
 * Builds canned fastjson responses for several screens, so that UI code can run without a server.
 * Most methods parse a fixed JSON literal, while the invite and in-store mocks insert values
 * chosen by their flags or by the current clock. The contractor-task mock builds its items in code
 * and varies them by tab, page and position. The object keeps no state, and each call parses or
 * builds a new object, so callers may change the result freely.
 */
package com.elsazo.omp.base

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

object MockDataProvider {

    /**
     * Both fields depend on isExistsInvite: the flag becomes "1" or "0", and the jump link is left
     * empty when it is false. invitedNum is written as a string, so the default 23 arrives as
     * "23".
     */
    fun mockInviteInfo(isExistsInvite: Boolean = true, invitedNum: Int = 23): JSONObject {
        val jsonString = """
            {
                "isExistsInvite": "${if (isExistsInvite) "1" else "0"}",
                "invitedNum": "$invitedNum",
                "h5JumpUrl": "${if (isExistsInvite) "mxbc://h5/invite_list" else ""}"
            }
        """.trimIndent()
        return JSON.parseObject(jsonString)
    }

    /**
     * The paging fields are fixed literals that do not depend on the list, which holds four
     * entries with status values 1, 2 and 3. Only the two status "2" entries carry a non-null
     * cloudUrl, so each kind of row can be shown.
     */
    fun mockDownloadCenterList(): JSONObject {
        val jsonString = """{
    "currPage": 1,
    "pageSize": 10,
    "totalCount": 15,
    "totalPage": 2,
    "list": [
        {
            "downloadCenterId": "1",
            "fileName": "考勤报表_20240415-20240430.xlsx",
            "fileSize": "1024",
            "fileType": "xlsx",
            "createTime": "2024.10.10 15：00：00",
            "createName": "张三",
            "expireDate": "2024.04.16 12:00:00",
            "timeHorizon": "2024.04.15-2024.04.30",
            "status": "2",
            "cloudUrl": "https://example.com/file1.xlsx"
        },
        {
            "downloadCenterId": "2",
            "fileName": "考勤报表_20240415-20240430.xlsx",
            "fileSize": "1024",
            "fileType": "xlsx",
            "createTime": "2024.10.10 15：00：00",
            "createName": "李四",
            "expireDate": "2024.04.16 12:00:00",
            "timeHorizon": "2024.04.15-2024.04.30",
            "status": "1",
            "cloudUrl": null
        },
        {
            "downloadCenterId": "3",
            "fileName": "考勤报表_20240415-20240430.xlsx",
            "fileSize": "1024",
            "fileType": "xlsx",
            "createTime": "2024.10.10 15：00：00",
            "createName": "王五",
            "expireDate": "2024.04.16 12:00:00",
            "timeHorizon": "2024.04.15-2024.04.30",
            "status": "3",
            "cloudUrl": null
        },
        {
            "downloadCenterId": "4",
            "fileName": "考勤报表_20240415-20240430.xlsx",
            "fileSize": "1024",
            "fileType": "xlsx",
            "createTime": "2024.10.10 15：00：00",
            "createName": "赵六",
            "expireDate": "2024.04.16 12:00:00",
            "timeHorizon": "2024.04.15-2024.04.30",
            "status": "2",
            "cloudUrl": "https://example.com/file4.xlsx"
        }
    ]
}"""
        return JSON.parseObject(jsonString)
    }

    /**
     * Returns one image link and a ready-made display text for the capture time; no field is
     * computed.
     */
    fun mockFaceImage(): JSONObject {
        val jsonString = """{
    "faceImage": "https://images.files.example/qa%2F2024-08-14%2F-1936241152_1723623301794_image.jpg",
    "createTime":"采集时间：2024.08.14 16:01",
}"""
        return JSON.parseObject(jsonString)
    }

    /**
     * Both timestamps are epoch milliseconds written inside quotes, so they reach the caller as
     * strings. When isInStore is false, every time and shop field is an empty string, and
     * isInStore itself becomes "true" or "false".
     */
    fun mockInStoreStatus(isInStore: Boolean = true): JSONObject {
        val currentTime = System.currentTimeMillis()
        // 1000 × 60 × 114 = 6,840,000 ms earlier, and the line below adds 1000 × 60 × 60 × 10 =
        // 36,000,000 ms.
        val inTime = currentTime - 1000L * 60 * 114 // 114分钟前
        val outTime = currentTime + 1000L * 60 * 60 * 10 // 10小时后
        val jsonString = """
            {
                "currentPunchDate": "${if (isInStore) inTime else ""}",
                "employeeId": "mock_employee_001",
                "isInStore": "$isInStore",
                "maxInStoreDate": "${if (isInStore) outTime else ""}",
                "shopCode": "${if (isInStore) "9012340" else ""}",
                "shopId": "${if (isInStore) "shop_001" else ""}"
            }
        """.trimIndent()
        return JSON.parseObject(jsonString)
    }

    /**
     * Only the first four entries set discardFromType, as "1", "1", "2" and "2"; the rest leave it
     * out, which exercises the path for a missing field. All paging fields are 0, including
     * currPage.
     */
    fun mockDiscardedMaterials(): JSONObject {
        val jsonString = """{
    "currPage": 0,
    "list": [
        {
            "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
            "periodShowStr": "保温桶内",
            "discardFromType": "1",
            "openTimeShowStr": "2023.11.11 12:09 开封",
            "invalidTimeShowStr": "2023.11.11 16:58 到期"
        },
        {
            "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
            "periodShowStr": "保温桶内",
                        "discardFromType": "1",

            "openTimeShowStr": "2023.11.11 12:09 开封",
            "invalidTimeShowStr": "2023.11.11 16:58 到期"
        },
        {
            "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
            "periodShowStr": "保温桶内",
                        "discardFromType": "2",

            "openTimeShowStr": "2023.11.11 12:09 开封",
            "invalidTimeShowStr": "2023.11.11 16:58 到期"
        },
        {
            "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
            "periodShowStr": "保温桶内",
                        "discardFromType": "2",

            "openTimeShowStr": "2023.11.11 12:09 开封",
            "invalidTimeShowStr": "2023.11.11 16:58 到期"
        },
        {
            "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
            "periodShowStr": "保温桶内",
            "openTimeShowStr": "2023.11.11 12:09 开封",
            "invalidTimeShowStr": "2023.11.11 16:58 到期"
        },
        {
            "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
            "periodShowStr": "保温桶内",
            "openTimeShowStr": "2023.11.11 12:09 开封",
            "invalidTimeShowStr": "2023.11.11 16:58 到期"
        },
        {
            "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
            "periodShowStr": "保温桶内",
            "openTimeShowStr": "2023.11.11 12:09 开封",
            "invalidTimeShowStr": "2023.11.11 16:58 到期"
        },
        {
            "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
            "periodShowStr": "保温桶内",
            "openTimeShowStr": "2023.11.11 12:09 开封",
            "invalidTimeShowStr": "2023.11.11 16:58 到期"
        },
        {
            "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
            "periodShowStr": "保温桶内",
            "openTimeShowStr": "2023.11.11 12:09 开封",
            "invalidTimeShowStr": "2023.11.11 16:58 到期"
        },
        {
            "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
            "periodShowStr": "保温桶内",
            "openTimeShowStr": "2023.11.11 12:09 开封",
            "invalidTimeShowStr": "2023.11.11 16:58 到期"
        },
        {
            "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
            "periodShowStr": "保温桶内",
            "openTimeShowStr": "2023.11.11 12:09 开封",
            "invalidTimeShowStr": "2023.11.11 16:58 到期"
        },
        {
            "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
            "periodShowStr": "保温桶内",
            "openTimeShowStr": "2023.11.11 12:09 开封",
            "invalidTimeShowStr": "2023.11.11 16:58 到期"
        },
        {
            "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
            "periodShowStr": "保温桶内",
            "openTimeShowStr": "2023.11.11 12:09 开封",
            "invalidTimeShowStr": "2023.11.11 16:58 到期"
        },
        {
            "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
            "periodShowStr": "保温桶内",
            "openTimeShowStr": "2023.11.11 12:09 开封",
            "invalidTimeShowStr": "2023.11.11 16:58 到期"
        },
        {
            "materialName": "物料名称茉莉菊呀哟啊瑶瑶奶希",
            "periodShowStr": "保温桶内",
            "openTimeShowStr": "2023.11.11 12:09 开封",
            "invalidTimeShowStr": "2023.11.11 16:58 到期"
        }
    ],
    "pageSize": 0,
    "totalCount": 0,
    "totalPage": 0
}"""
        return JSON.parseObject(jsonString)
    }

    /**
     * Three shift periods, each with start and end times as HH:mm strings. Unlike most other
     * mocks, status is a number here and customShiftEnabled is a JSON boolean.
     */
    fun mockPunchCardSetting(): JSONObject {
        val jsonString = """{
    "punchCardSetId": "mock_punch_setting_id",
    "organizationId": "mock_org_id",
    "status": 1,
    "customShiftEnabled": true,
    "punchCardTimePeriodVoList": [
        {
            "punchCardConfigRecordId": "1",
            "name": "早班",
            "startTime": "09:00",
            "endTime": "18:00"
        },
        {
            "punchCardConfigRecordId": "2",
            "name": "晚班",
            "startTime": "18:00",
            "endTime": "22:00"
        },
        {
            "punchCardConfigRecordId": "3",
            "name": "休息日班次",
            "startTime": "10:00",
            "endTime": "19:00"
        }
    ]
}"""
        return JSON.parseObject(jsonString)
    }

    /**
     * The fields mix types: versionType and isForce are integers, fileSize is a decimal, and the
     * build numbers are strings.
     */
    fun mockVersionUpgrade(): JSONObject {
        val jsonString = """{
    "versionId": "1871095021488263169",
    "versionType": 1,
    "versionNo": "V3.11.0",
    "versionNoBuild": "30011000",
    "apkUrl": "https://downloads.files.example/apk/app_v_3.11.0_1734666530.apk",
    "upgradeContent": "- 修复部分已知问题\n- 优化用户使用体验",
    "isForce": 0,
    "fileSize": 19.77,
    "fileMd5": "fbce0f710b6df7c6f4c953f2e5b35512",
    "versionNoMin": "V3.11.0",
    "versionNoBuildMin": "1",
    "updateTime": "2024-12-23 15:26:31"
}"""
        return JSON.parseObject(jsonString)
    }

    /**
     * Builds a JSONArray instead of a paged object, so paging is shown only through item count.
     * "completed" gives 3 items. "uncompleted" gives 10 items up to page 3 and 8 after that. Any
     * other tab gives 10 items on every page.
     */
    fun mockContractorTasks(tabType: String = "", pageNo: Int = 1): JSONArray {
        val list = JSONArray()
        val labels = listOf("1", "2", "3", "4", "2", "3", "1", "2", "3", "4")
        val totalItems = when (tabType) {
            "completed" -> 3
            "uncompleted" -> if (pageNo > 3) 8 else 10
            else -> 10
        }
        for (i in 0 until totalItems) {
            // isCompleted, set below, is true for every "completed" item and false for every
            // "uncompleted" one. For other tabs it is false only when i is a multiple of 3, that
            // is at 0, 3, 6 and 9.
            val item = JSONObject()
            // Since totalItems is at most 10, i % labels.size is just i, and the label comes
            // straight from the list.
            val label = labels.getOrElse(i % labels.size) { "2" }
            // Counts back from 202509 by index, so i = 3 gives "202506".
            val month = (202509 - i).toString() // 假设当前是2025年9月
            // Combines tab, page and index, so ids are unique within one tab and page: tab
            // "completed", page 2, i = 1 gives "completed_2_1", and an empty tab gives ids such as
            // "_1_0".
            val taskId = "${tabType}_${pageNo}_${i}"
            item.put("contractorInStoreTaskInstanceId", taskId)
            item.put("label", label)
            item.put("month", month)
            item.put("inStoreMinuteMonthTarget", "90")
            item.put("inStoreMinuteMonthTargetUnit", "小时")
            // 根据tabType设置不同的完成状态
            val isCompleted = when (tabType) {
                "completed" -> true
                "uncompleted" -> false
                else -> i % 3 != 0 // 其他情况下部分完成
            }
            // 设置各项状态
            item.put("inStoreMinuteMonthStatus", if (isCompleted || i % 2 == 0) "1" else "0")
            // inStoreMinuteMonthStatus, set just above, is "1" for completed items and also for
            // even i. Even rows in the uncompleted tab therefore show that status met, while
            // monthStatus follows isCompleted alone.
            item.put("monthStatus", if (isCompleted) "1" else "0")
            // 根据label设置不同类型的任务进度
            when (label) {
                "2" -> {
                    // Label "2" appears only at i = 1, 4 and 7, where i % 3 is always 1, so an
                    // incomplete item shows 7 of 8.
                    item.put("taskCompletedCount", if (isCompleted) "8" else (6 + i % 3).toString())
                    item.put("taskTotalCount", "8")
                    // A completed item always has inStoreMinuteMonthStatus "1", so this status is
                    // "1" exactly when isCompleted is true. Kotlin == calls equals, so the stored
                    // string matches "1".
                    item.put("taskStatus", if (isCompleted && item.get("inStoreMinuteMonthStatus") == "1") "1" else "0")
                }
                "3" -> {
                    // Label "3" appears at i = 2, 5 and 8, where i % 2 is 0, 1 and 0, so an
                    // incomplete item shows 1, 2 and 1 of 3 shops. Labels "1" and "4" get no
                    // progress fields.
                    item.put("shopCompletedCount", if (isCompleted) "3" else (1 + i % 2).toString())
                    item.put("shopTotalCount", "3")
                    item.put("shopStatus", if (isCompleted && item.get("inStoreMinuteMonthStatus") == "1") "1" else "0")
                }
            }
            // The id is read back from the item, so the link always carries the same taskId built
            // above.
            item.put("jumpUrl", "https://example.com/detail?id=${item.get("contractorInStoreTaskInstanceId")}")
            list.add(item)
        }
        // The list holds totalItems entries in index order, so the month strings fall from the
        // first item to the last.
        return list
    }
}
