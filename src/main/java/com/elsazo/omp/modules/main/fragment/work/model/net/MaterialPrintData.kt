/*
 * Holds one material record's print-label data as Serializable fields, so an instance can be
 * passed whole between components. Nearly every field defaults to an empty string rather than
 * null, so callers can read them without null checks. Two computed properties turn numeric unit
 * codes into Chinese display labels.
 */
package com.elsazo.omp.modules.main.fragment.work.model.net

import java.io.Serializable

class MaterialPrintData : Serializable {
    /**
     * abandonCount, latitude and longitude are the only nullable fields and stay null until set,
     * so readers must handle null for these three.
     */
    var abandonCount: String?=null
    var discardFromType=""
    var discardShopUserId=""
    var discardShopUserName=""
    var discardStatus=""
    var discardTime=""
    var discardUnit=""
    var discardValue=""
    var invalidText=""
    var invalidTime=""
    var invalidTimeShowStr=""
    var isInvalid=""
    var localId=""
    var materialCategoryId=""
    var materialCategoryName=""
    var materialInfoId=""
    var materialLevel: String = ""
    var materialName=""
    var materialSaveStandard=""
    var materialValidPeriodUnit=""
    var materialValidPeriodValue=""
    var materialValidRecordId=""
    var openTime=""
    var openTimeShowStr=""
    var parentLocalId=""
    var posInfoId=""
    var latitude: String?=null
    var longitude: String?=null
    var printCount = 0 //打印次数
    var shopCode=""
    var shopId=""
    var periodShowStr=""


    // Display text is always derived from materialValidPeriodUnit; the setter only fills the backing field
    var materialValidPeriodUnitString: String = ""
        get() {
            // Matching is exact string equality, so "01" or " 1" falls to the else label; for
            // example, unit "2" yields 小时, and the empty default yields 其他.
            return when (materialValidPeriodUnit) {
                "1" -> {
                    "天"
                }

                "2" -> {
                    "小时"
                }

                "3" -> {
                    "分钟"
                }

                else -> {
                    "其他"
                }
            }
        }

    // Display text is always derived from discardUnit; the setter only fills the backing field
    var discardUnitString: String = ""
        get() {
            // The codes listed below are matched as exact strings; for example, "10" gives 毫升,
            // while any code not listed, including the empty default, gives 其他.
            return when (discardUnit) {
                "1" -> {
                    "克"
                }

                "2" -> {
                    "千克"
                }

                "3" -> {
                    "桶"
                }

                "4" -> {
                    "杯"
                }

                "5" -> {
                    "罐"
                }

                "6" -> {
                    "瓶"
                }

                "7" -> {
                    "包"
                }

                "9" -> {
                    "升"
                }

                "10" -> {
                    "毫升"
                }

                "11" -> {
                    "支"
                }

                else -> {
                    "其他"
                }
            }
        }
}
