package com.elsazo.omp.modules.main.fragment.home.overseas

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.elsazo.log.LogFacade

/**
 * Overseas home page card configuration.
 * Currently contains only store area and coverage rate statistics.
 */
internal object OverseasCardConfig {

    private const val TAG = "OverseasHomeConfig"

    /**
     * Card list JSON configuration.
     * Contains 2 statistical cards for overseas home page.
     */
    private const val CARDS_JSON = """
[
  {
    "cardType": "Card_Store_Area_Count",
    "cardTitle": "区域概括",
    "refreshUrl": "/omp/app/base/hw/getHwShopStaticData",
    "tabDataStructureDetails": [
      {
        "title": "门店数量（店）",
        "content": "",
        "subContent": "0"
      },
      {
        "title": "组织成员（人）",
        "content": "",
        "subContent": "0"
      }
    ]
  },
  {
    "cardType": "Card_Cover_Rate",
    "cardTitle": "覆盖率",
    "refreshUrl": "/omp/app/base/hw/getHwEmpReportData",
    "tabDataStructureDetails": [
      {
        "title": "总体覆盖率",
        "content": "0%",
        "subContent": ""
      },
      {
        "title": "巡检扶持",
        "content": "0%",
        "subContent": ""
      },
      {
        "title": "到店活动",
        "content": "0%",
        "subContent": ""
      }
    ]
  }
]
    """

    /**
     * Parses the cards configuration and returns the array of card items.
     * @return JSONArray containing CardDataItem configurations, or empty array on error.
     */
    fun parseCards(): JSONArray {
        return try {
            // Each call parses again and returns a new array. The cardType values must equal
            // CARD_STORE_AREA and CARD_COVER_RATE in OverseasPresenter, or createCard skips them.
            // The "0" and "0%" values are what the cards show until their refreshUrl data arrives.
            JSON.parseArray(CARDS_JSON)
        } catch (e: Exception) {
            LogFacade.errorWithThrowable(TAG, "解析海外首页卡片配置失败: ${e.message}", e)
            // On a parse error the caller gets an empty array, so the home page shows no cards.
            JSONArray()
        }
    }
}
