/*
 * Tag strings that identify the card types on the home screen. Fields in an interface are
 * implicitly public static final, so these act as shared constants.
 */
package com.elsazo.omp.modules.main.fragment.home;

public interface HomeCards {

    /**
     * Info, refresh and generic home card tags.
     */
    String HOME_INFO_CARD = "Card_Home_Info";
    String REFRESH_CARD = "Card_Refresh";
    String HOME_CARD = "Card_Home_Card";

    String HOME_STAFF_CARD = "Card_Home_Staff";
    /**
     * These four tags end in "_1" and don't follow the Card_ naming, so match them exactly.
     */
    String CARD_A1 = "A1_1";
    String CARD_A2 = "A2_1";
    String CARD_A3 = "A3_1";
    String CARD_A3B3 = "A3B3_1";
    String HOME_LIMIT_CARD = "Card_Home_Limit";
    String HOME_LINE_CARD = "Card_Home_Line";
    String HOME_PLAN_CARD = "Card_Home_Plan";  //楼层规划
    String DATA_BOARD_CARD = "Card_Data_Board";  //数据看板
    String STORE_AREA_COUNT_CARD =  "Card_Store_Area_Count"; //区域覆盖
    String STAFF_WORK_CARD = "Card_Staff_Work"; //员工在岗
    String COVER_RATE_CARD = "Card_Cover_Rate";
    String RISK_WARNING_CARD = "Card_Risk_Warning";
    String TURNOVER_OVERVIEW_CARD = "Card_Turnover_Overview";
    String ACHIEVEMENT_OVERVIEW_CARD = "Card_Achievement_Overview";
    String CALENDAR_SHOW_CARD = "Card_Calendar_Show";  //运营日历

    /**
     * BI data card tags for the home screen.
     */
    String HOME_BI_DATA_CARD = "Card_Home_BI_Data_Card";
    String HOME_BI_CORE_DATA_CARD = "Card_Home_BI_Core_Data_Card";

    String AVERAGE_TURNOVER_OVERVIEW_CARD = "Card_Overview_Average_Turnover";

    String HOME_INSPECT_CARD = "Card_Home_Inspect";  //门店巡检

    String TALENT_INCUBATION_CARD = "Card_Talent_Incubation";  //管培定制化卡片

    String SELF_INSPECTION_EMPLOYEE_CARD = "Card_SelfInspection_Employee";  //员工自查管理
    String SELF_INSPECTION_SHOP_CARD = "Card_SelfInspection_Shop";  //门店自查管理

    String ANNOUNCEMENT_CARD = "Card_Announcement";

    /**
     * In-store management, shop core data and complaint card tags.
     */
    String IN_STORE_MANAGE_STATS_CARD = "Card_InStore_Manage_Statistics";
    String SHOP_CORE_DATA_CARD = "Card_Shop_Core_Data";
    String HOME_COMPLAINT_CARD = "Card_Home_Complaint";  //客诉卡片

}
