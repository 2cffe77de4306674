/*
 * Names the main screen's tabs and cards. Each string tag used to find a fragment is paired with
 * an int index used for selection and badges; the check-in groups number their own tabs from 0, so
 * their values overlap with the main set.
 */
package com.elsazo.omp.modules.main;

// Tabs配置
public class MainTabs {
    // Tab索引
    public static final String TAB_HOME = "tab_home";           // 首页
    /**
     * Indexes 0 to 4 are the five domestic tabs; MainActivity treats them as tab ids, not pager
     * positions.
     */
    public static final int TAB_HOME_INDEX = 0;
    public static final String TAB_DATA = "tab_data";           // 数据
    public static final int TAB_DATA_INDEX = 1;
    public static final String TAB_TODO = "tab_todo";           // 待办
    public static final int TAB_TODO_INDEX = 2;
    public static final String TAB_MATERIAL = "tab_material";   // 物料
    public static final int TAB_MATERIAL_INDEX = 3;
    public static final String TAB_WORK = "tab_work";           // 工作
    public static final int TAB_WORK_INDEX = 4;
    public static final String TAB_OVERSEAS = "tab_overseas";   // 海外首页 - 海外模式使用
    /**
     * Stored in currentTab when overseas mode shows its single page.
     */
    public static final int TAB_OVERSEAS_INDEX = 5;
    public static final String CARD_CALENDAR = "Card_Calendar"; // 日历卡片
    public static final int CARD_CALENDAR_INDEX = 6;

    // 打卡Tab索引
    public static final String TAB_PUNCH_PUNCH_TAG = "tab_punch_punch_tag";
    public static final int TAB_PUNCH_PUNCH_INDEX = 0;
    public static final String TAB_PUNCH_STATISTICS_TAG = "tab_punch_statistics_tag";
    public static final int TAB_PUNCH_STATISTICS_INDEX = 1;
    public static final String TAB_PUNCH_MANAGE_TAG = "tab_punch_manage_tag";
    public static final int TAB_PUNCH_MANAGE_INDEX = 2;

    // 业务模块checkIn-打卡Tab索引
    public static final String TAB_CHECK_IN_TAG = "tab_check_in_tag";
    public static final int TAB_CHECK_IN_INDEX = 0;
    public static final String TAB_STATISTICS_TAG = "tab_statistics_tag";
    public static final int TAB_STATISTICS_INDEX = 1;

}
