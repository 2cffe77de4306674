/*
 * Holds hard-coded sample data for the home screen as JSON text, in two sets: HOME_CARDS_JSON is
 * one array of fourteen card objects, and CARD_JSON_BY_TYPE maps a cardType string to a
 * single-card fragment. In the array, each card carries category fields (panelGroupCategoryId
 * "100" for the first thirteen cards, "200" for the last), an optional panelGroupId ("1", "2" or
 * "3") that groups cards, and a cardSort value within that group. Most cards also have a
 * tabDataStructureDetails list whose title/content/subContent rows hold the displayed values.
 * Several "extra" fields are JSON encoded inside a string, so a reader must parse them a second
 * time. For example, the ranking card's extra lists the categories HOT and NEW, and each of its
 * rows names one of them through categoryId.
 */
package com.elsazo.omp.modules.main.fragment.home.mock;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

/**
 * 首页 Mock 数据（开发测试用）
 *
 * <p>两块结构：
 * <ol>
 *   <li>首页卡片列表的示例 JSON；</li>
 *   <li>每种 cardType 各一个 JSON 片段。</li>
 * </ol>
 */
public final class HomeMockData {

    /**
     * Mock 开关。
     */
    public static final boolean MOCK_ENABLED = false;

    /**
     * 首页卡片列表的示例 JSON。
     */
    @NotNull
    public static final String HOME_CARDS_JSON = "\n" +
            "[\n" +

            // 卡片1：日历
            "  {\n" +
            "    \"panelGroupCategoryId\": \"100\",\n" +
            "    \"panelGroupCategoryName\": \"经营统计\",\n" +
            "    \"panelGroupCategorySort\": 1,\n" +
            "    \"cardId\": \"mock_calendar\",\n" +
            "    \"cardType\": \"Card_Calendar_Show\",\n" +
            "    \"cardTitle\": \"日历\",\n" +
            "    \"cardSort\": 0\n" +
            "  },\n" +

            // 卡片2：系统公告（字符串 content/title/jump）
            "  {\n" +
            "    \"panelGroupCategoryId\": \"100\",\n" +
            "    \"panelGroupCategoryName\": \"经营统计\",\n" +
            "    \"panelGroupCategorySort\": 1,\n" +
            "    \"cardId\": \"mock_announcement\",\n" +
            "    \"cardType\": \"Card_Announcement\",\n" +
            "    \"cardTitle\": \"系统公告\",\n" +
            "    \"cardSort\": 1,\n" +
            "    \"thirdAuthUrl\": \"\",\n" +
            "    \"tabDataStructureDetails\": [\n" +
            "      { \"title\": \"公告\", \"content\": \"本周五 22:00-24:00 系统升级,请提前保存数据\", \"jump\": \"mxbc://h5/announcement/1\" },\n" +
            "      { \"title\": \"公告\", \"content\": \"4 月门店自查表单已更新,请各店长按时提交\", \"jump\": \"mxbc://h5/announcement/2\" },\n" +
            "      { \"title\": \"公告\", \"content\": \"新品「雪王雪顶杨梅」已上架,可在商品中心查看\", \"jump\": \"mxbc://h5/announcement/3\" }\n" +
            "    ]\n" +
            "  },\n" +

            // 卡片3：待处理客诉
            "  {\n" +
            "    \"panelGroupCategoryId\": \"100\",\n" +
            "    \"panelGroupCategoryName\": \"经营统计\",\n" +
            "    \"panelGroupCategorySort\": 1,\n" +
            "    \"panelGroupId\": \"\",\n" +
            "    \"panelGroupName\": \"\",\n" +
            "    \"cardType\": \"Card_Home_Complaint\",\n" +
            "    \"cardId\": \"customer_complaint\",\n" +
            "    \"cardTitle\": \"待处理客诉\",\n" +
            "    \"cardSort\": 1,\n" +
            "    \"isDefaultGroup\": 1,\n" +
            "    \"thirdAuthUrl\": \"\",\n" +
            "    \"jump\": \"mxbc://h5/bi_home\",\n" +
            "    \"extra\": \"{\\\"action\\\":{\\\"text\\\":\\\"营收对账\\\",\\\"jump\\\":\\\"mxbc://h5/revenue_reconciliation\\\"}}\",\n" +
            "    \"eventInfo\": { \"eventId\": \"home_customer_complaint\" },\n" +
            "    \"tabDataStructureDetails\": [\n" +
            "      { \"title\": \"待处理客诉\", \"content\": \"32\", \"jump\": \"mxbc://h5/announcement/1\" }\n" +
            "    ]\n" +
            "  },\n" +

            // 卡片4：经营分析（4 tabs）
            "  {\n" +
            "    \"panelGroupCategoryId\": \"100\",\n" +
            "    \"panelGroupCategoryName\": \"经营统计\",\n" +
            "    \"panelGroupCategorySort\": 1,\n" +
            "    \"panelGroupId\": \"1\",\n" +
            "    \"panelGroupName\": \"经营分析\",\n" +
            "    \"cardType\": \"Card_Biz_Summary\",\n" +
            "    \"cardId\": \"biz_summary\",\n" +
            "    \"cardTitle\": \"经营分析\",\n" +
            "    \"cardSort\": 1,\n" +
            "    \"thirdAuthUrl\": \"\",\n" +
            "    \"jump\": \"mxbc://h5/bi_home\",\n" +
            "    \"extra\": \"{\\\"action\\\":{\\\"text\\\":\\\"营收对账\\\",\\\"jump\\\":\\\"mxbc://h5/revenue_reconciliation\\\"}}\",\n" +
            "    \"eventInfo\": { \"eventId\": \"home_biz_summary\" },\n" +
            "    \"tabDataStructureDetails\": [\n" +
            "      { \"title\": \"营业额(元)\", \"content\": \"1022330.23\", \"subContent\": \"\", \"jump\": \"mxbc://h5/bi_revenue\" },\n" +
            "      { \"title\": \"实收金额\", \"content\": \"19800\", \"subContent\": \"\", \"jump\": \"mxbc://h5/bi_actual\" },\n" +
            "      { \"title\": \"订单数量\", \"content\": \"888.00\", \"subContent\": \"\", \"jump\": \"mxbc://h5/bi_order\" },\n" +
            "      { \"title\": \"下单用户\", \"content\": \"888\", \"subContent\": \"\", \"jump\": \"mxbc://h5/bi_user\" }\n" +
            "    ]\n" +
            "  },\n" +

            // 卡片5：近30天营业额（30 点数据，Line 图）
            "  {\n" +
            "    \"panelGroupCategoryId\": \"100\",\n" +
            "    \"panelGroupCategoryName\": \"经营统计\",\n" +
            "    \"panelGroupCategorySort\": 1,\n" +
            "    \"panelGroupId\": \"1\",\n" +
            "    \"panelGroupName\": \"经营分析\",\n" +
            "    \"cardType\": \"Card_Biz_Line\",\n" +
            "    \"cardId\": \"biz_line\",\n" +
            "    \"cardTitle\": \"近30天营业额\",\n" +
            "    \"cardSort\": 2,\n" +
            "    \"jump\": \"\",\n" +
            "    \"extra\": \"\",\n" +
            "    \"thirdAuthUrl\": \"\",\n" +
            "    \"tabDataStructureDetails\": [\n" +
            "      { \"title\": \"03.17\", \"content\": \"15230.00\" },\n" +
            "      { \"title\": \"03.18\", \"content\": \"18500.50\" },\n" +
            "      { \"title\": \"03.19\", \"content\": \"21350.00\" },\n" +
            "      { \"title\": \"03.20\", \"content\": \"19800.00\" },\n" +
            "      { \"title\": \"03.21\", \"content\": \"22100.00\" },\n" +
            "      { \"title\": \"03.22\", \"content\": \"25680.00\" },\n" +
            "      { \"title\": \"03.23\", \"content\": \"24320.00\" },\n" +
            "      { \"title\": \"03.24\", \"content\": \"18900.00\" },\n" +
            "      { \"title\": \"03.25\", \"content\": \"20150.00\" },\n" +
            "      { \"title\": \"03.26\", \"content\": \"22800.00\" },\n" +
            "      { \"title\": \"03.27\", \"content\": \"19650.00\" },\n" +
            "      { \"title\": \"03.28\", \"content\": \"23400.00\" },\n" +
            "      { \"title\": \"03.29\", \"content\": \"27890.00\" },\n" +
            "      { \"title\": \"03.30\", \"content\": \"26100.00\" },\n" +
            "      { \"title\": \"03.31\", \"content\": \"21200.00\" },\n" +
            "      { \"title\": \"04.01\", \"content\": \"19850.00\" },\n" +
            "      { \"title\": \"04.02\", \"content\": \"22100.00\" },\n" +
            "      { \"title\": \"04.03\", \"content\": \"24500.00\" },\n" +
            "      { \"title\": \"04.04\", \"content\": \"28900.00\" },\n" +
            "      { \"title\": \"04.05\", \"content\": \"31200.00\" },\n" +
            "      { \"title\": \"04.06\", \"content\": \"29800.00\" },\n" +
            "      { \"title\": \"04.07\", \"content\": \"23500.00\" },\n" +
            "      { \"title\": \"04.08\", \"content\": \"21800.00\" },\n" +
            "      { \"title\": \"04.09\", \"content\": \"24300.00\" },\n" +
            "      { \"title\": \"04.10\", \"content\": \"26100.00\" },\n" +
            "      { \"title\": \"04.11\", \"content\": \"28500.00\" },\n" +
            "      { \"title\": \"04.12\", \"content\": \"32100.00\" },\n" +
            "      { \"title\": \"04.13\", \"content\": \"30500.00\" },\n" +
            "      { \"title\": \"04.14\", \"content\": \"25800.00\" },\n" +
            "      { \"title\": \"04.15\", \"content\": \"24200.00\" }\n" +
            "    ]\n" +
            "  },\n" +

            // 卡片6：商品排行（2 tabs × 3）
            "  {\n" +
            "    \"panelGroupCategoryId\": \"100\",\n" +
            "    \"panelGroupCategoryName\": \"经营统计\",\n" +
            "    \"panelGroupCategorySort\": 1,\n" +
            "    \"panelGroupId\": \"1\",\n" +
            "    \"panelGroupName\": \"经营分析\",\n" +
            "    \"cardType\": \"Card_Biz_Ranking\",\n" +
            "    \"cardId\": \"biz_ranking\",\n" +
            "    \"cardSort\": 3,\n" +
            "    \"jump\": \"\",\n" +
            "    \"thirdAuthUrl\": \"\",\n" +
            "    \"extra\": \"{\\\"categories\\\":[{\\\"id\\\":\\\"HOT\\\",\\\"title\\\":\\\"商品排行\\\",\\\"tag\\\":\\\"HOT\\\",\\\"jump\\\":\\\"mxbc://h5/hot_ranking\\\"},{\\\"id\\\":\\\"NEW\\\",\\\"title\\\":\\\"新品排行\\\",\\\"tag\\\":\\\"NEW\\\",\\\"jump\\\":\\\"mxbc://h5/new_ranking\\\"}]}\",\n" +
            "    \"tabDataStructureDetails\": [\n" +
            "      { \"title\": \"雪王雪顶杨梅\", \"content\": \"1\", \"categoryId\": \"HOT\", \"jump\": \"mxbc://h5/product/1001\" },\n" +
            "      { \"title\": \"杨梅香柠\", \"content\": \"2\", \"categoryId\": \"HOT\", \"jump\": \"mxbc://h5/product/1002\" },\n" +
            "      { \"title\": \"冰鲜柠檬水可真的好喝呀快来买啊买买\", \"content\": \"3\", \"categoryId\": \"HOT\", \"jump\": \"mxbc://h5/product/1003\" },\n" +
            "      { \"title\": \"雪王雪顶杨梅\", \"content\": \"1\", \"categoryId\": \"NEW\", \"jump\": \"mxbc://h5/product/2001\" },\n" +
            "      { \"title\": \"杨梅香柠\", \"content\": \"2\", \"categoryId\": \"NEW\", \"jump\": \"mxbc://h5/product/2002\" },\n" +
            "      { \"title\": \"冰鲜柠檬水可真的好喝呀快来买啊买买…\", \"content\": \"3\", \"categoryId\": \"NEW\", \"jump\": \"mxbc://h5/product/2003\" }\n" +
            "    ]\n" +
            "  },\n" +

            // 卡片7：订单渠道（Pie 图，5 tabs）
            "  {\n" +
            "    \"panelGroupCategoryId\": \"100\",\n" +
            "    \"panelGroupCategoryName\": \"经营统计\",\n" +
            "    \"panelGroupCategorySort\": 1,\n" +
            "    \"panelGroupId\": \"1\",\n" +
            "    \"panelGroupName\": \"经营分析\",\n" +
            "    \"cardType\": \"Card_Biz_Pie\",\n" +
            "    \"cardId\": \"biz_pie\",\n" +
            "    \"cardTitle\": \"订单渠道\",\n" +
            "    \"cardSort\": 4,\n" +
            "    \"jump\": \"mxbc://h5/order_channel_detail\",\n" +
            "    \"extra\": \"\",\n" +
            "    \"thirdAuthUrl\": \"\",\n" +
            "    \"tabDataStructureDetails\": [\n" +
            "      { \"title\": \"美团团购外送\", \"content\": \"70\" },\n" +
            "      { \"title\": \"美团外卖\", \"content\": \"12\" },\n" +
            "      { \"title\": \"饿了么\", \"content\": \"8\" },\n" +
            "      { \"title\": \"到店自提\", \"content\": \"5\" },\n" +
            "      { \"title\": \"其他\", \"content\": \"5\" }\n" +
            "    ]\n" +
            "  },\n" +

            // 卡片8：质量安全管控
            "  {\n" +
            "    \"panelGroupCategoryId\": \"100\",\n" +
            "    \"panelGroupCategoryName\": \"经营统计\",\n" +
            "    \"panelGroupCategorySort\": 1,\n" +
            "    \"panelGroupId\": \"2\",\n" +
            "    \"panelGroupName\": \"质量安全管控\",\n" +
            "    \"cardType\": \"Card_Qlt_Health\",\n" +
            "    \"cardId\": \"qlt_health\",\n" +
            "    \"cardTitle\": \"质量安全管控\",\n" +
            "    \"cardSort\": 1,\n" +
            "    \"jump\": \"\",\n" +
            "    \"thirdAuthUrl\": \"\",\n" +
            "    \"extra\": \"{\\\"levels\\\":[{\\\"min\\\":0,\\\"max\\\":60,\\\"label\\\":\\\"高风险\\\"},{\\\"min\\\":60,\\\"max\\\":80,\\\"label\\\":\\\"中风险\\\"},{\\\"min\\\":80,\\\"max\\\":100,\\\"label\\\":\\\"低风险\\\"}],\\\"action\\\":{\\\"text\\\":\\\"更多\\\",\\\"jump\\\":\\\"mxbc://h5/health_detail\\\"}}\",\n" +
            "    \"tabDataStructureDetails\": [\n" +
            "      { \"title\": \"门店健康指数/风险值\", \"content\": \"2026.01.01\", \"subContent\": \"分\", \"extra\": \"healthScore\", \"icon\": \"88\" },\n" +
            "      { \"title\": \"待处理客诉\", \"content\": \"32\", \"subContent\": \"去处理\", \"jump\": \"mxbc://native/complaint_list\", \"extra\": \"waitComplaint\" }\n" +
            "    ]\n" +
            "  },\n" +

            // 卡片9：当日质量安全自查（3 项）
            "  {\n" +
            "    \"panelGroupCategoryId\": \"100\",\n" +
            "    \"panelGroupCategoryName\": \"经营统计\",\n" +
            "    \"panelGroupCategorySort\": 1,\n" +
            "    \"panelGroupId\": \"2\",\n" +
            "    \"panelGroupName\": \"质量安全管控\",\n" +
            "    \"cardType\": \"Card_Qlt_Inspection\",\n" +
            "    \"cardId\": \"qlt_inspection\",\n" +
            "    \"cardTitle\": \"当日质量安全自查\",\n" +
            "    \"cardSort\": 2,\n" +
            "    \"jump\": \"\",\n" +
            "    \"extra\": \"\",\n" +
            "    \"thirdAuthUrl\": \"\",\n" +
            "    \"tabDataStructureDetails\": [\n" +
            "      { \"title\": \"食安自查\", \"content\": \"10\", \"subContent\": \"8\", \"jump\": \"mxbc://h5/food_safety\" },\n" +
            "      { \"title\": \"环境卫生\", \"content\": \"10\", \"subContent\": \"7\", \"jump\": \"mxbc://h5/env_health\" },\n" +
            "      { \"title\": \"设备清洗\", \"content\": \"10\", \"subContent\": \"6\", \"jump\": \"mxbc://h5/equip_clean\" }\n" +
            "    ]\n" +
            "  },\n" +

            // 卡片10：合同人驻店统计
            "  {\n" +
            "    \"panelGroupCategoryId\": \"100\",\n" +
            "    \"panelGroupCategoryName\": \"经营统计\",\n" +
            "    \"panelGroupCategorySort\": 1,\n" +
            "    \"panelGroupId\": \"2\",\n" +
            "    \"panelGroupName\": \"质量安全管控\",\n" +
            "    \"cardType\": \"Card_Qlt_ContractStat\",\n" +
            "    \"cardId\": \"qlt_contract_stat\",\n" +
            "    \"cardTitle\": \"合同人驻店统计\",\n" +
            "    \"cardSort\": 3,\n" +
            "    \"jump\": \"mxbc://h5/contract_stat_detail\",\n" +
            "    \"extra\": \"\",\n" +
            "    \"thirdAuthUrl\": \"\",\n" +
            "    \"tabDataStructureDetails\": [\n" +
            "      { \"title\": \"驻店记录\", \"content\": \"32\", \"subContent\": \"次\" },\n" +
            "      { \"title\": \"累计时长\", \"content\": \"32\", \"subContent\": \"小时\" },\n" +
            "      { \"title\": \"覆盖门店\", \"content\": \"100%\", \"subContent\": \"\" },\n" +
            "      { \"title\": \"驻店记录\", \"content\": \"100\", \"subContent\": \"次\" }\n" +
            "    ]\n" +
            "  },\n" +

            // 卡片11：异常物料（临期/过期）
            "  {\n" +
            "    \"panelGroupCategoryId\": \"100\",\n" +
            "    \"panelGroupCategoryName\": \"经营统计\",\n" +
            "    \"panelGroupCategorySort\": 1,\n" +
            "    \"panelGroupId\": \"3\",\n" +
            "    \"panelGroupName\": \"风险预警\",\n" +
            "    \"cardType\": \"Card_Rsk_Material\",\n" +
            "    \"cardId\": \"rsk_material\",\n" +
            "    \"cardTitle\": \"异常物料\",\n" +
            "    \"cardSort\": 1,\n" +
            "    \"jump\": \"\",\n" +
            "    \"thirdAuthUrl\": \"\",\n" +
            "    \"extra\": \"{\\\"action\\\":{\\\"text\\\":\\\"更多\\\",\\\"jump\\\":\\\"mxbc://h5/abnormal_material_list\\\"}}\",\n" +
            "    \"tabDataStructureDetails\": [\n" +
            "      { \"title\": \"[01]橄榄汁橄榄汁橄榄汁橄榄汁橄榄汁橄榄汁橄榄汁橄榄汁\", \"content\": \"临期\", \"subContent\": \"30天后过期\", \"extra\": \"{\\\"state\\\":\\\"1\\\"}\" },\n" +
            "      { \"title\": \"[02]全脂奶粉 25kg\", \"content\": \"过期\", \"subContent\": \"已过期3天\", \"extra\": \"{\\\"state\\\":\\\"2\\\"}\" },\n" +
            "      { \"title\": \"[03]椰果粒罐装500g\", \"content\": \"过期\", \"subContent\": \"已过期7天\", \"extra\": \"{\\\"state\\\":\\\"2\\\"}\" },\n" +
            "      { \"title\": \"[04]草莓果酱1L装\", \"content\": \"临期\", \"subContent\": \"15天后过期\", \"extra\": \"{\\\"state\\\":\\\"1\\\"}\" },\n" +
            "      { \"title\": \"[05]焦糖糖浆750ml焦糖糖浆750ml焦糖糖浆750ml焦糖糖浆750ml\", \"content\": \"过期\", \"subContent\": \"已过期1天\", \"extra\": \"{\\\"state\\\":\\\"2\\\"}\" },\n" +
            "      { \"title\": \"[06]红茶茶叶500g袋装\", \"content\": \"临期\", \"subContent\": \"25天后过期\", \"extra\": \"{\\\"state\\\":\\\"1\\\"}\" },\n" +
            "      { \"title\": \"[07]抹茶粉200g日式\", \"content\": \"过期\", \"subContent\": \"已过期10天\", \"extra\": \"{\\\"state\\\":\\\"2\\\"}\" },\n" +
            "      { \"title\": \"[08]芒果浓缩汁2L\", \"content\": \"临期\", \"subContent\": \"5天后过期\", \"extra\": \"{\\\"state\\\":\\\"1\\\"}\" },\n" +
            "      { \"title\": \"[09]珍珠粉圆3kg装珍珠粉圆3kg装珍珠粉圆3kg装珍珠粉圆3kg装\", \"content\": \"过期\", \"subContent\": \"已过期2天\", \"extra\": \"{\\\"state\\\":\\\"2\\\"}\" },\n" +
            "      { \"title\": \"[10]柠檬汁鲜榨1L\", \"content\": \"临期\", \"subContent\": \"20天后过期\", \"extra\": \"{\\\"state\\\":\\\"1\\\"}\" }\n" +
            "    ]\n" +
            "  },\n" +

            // 卡片12：资质证件（标签状态）
            "  {\n" +
            "    \"panelGroupCategoryId\": \"100\",\n" +
            "    \"panelGroupCategoryName\": \"经营统计\",\n" +
            "    \"panelGroupCategorySort\": 1,\n" +
            "    \"panelGroupId\": \"3\",\n" +
            "    \"panelGroupName\": \"风险预警\",\n" +
            "    \"cardType\": \"Card_Rsk_Qualification\",\n" +
            "    \"cardId\": \"rsk_qualification\",\n" +
            "    \"cardSort\": 2,\n" +
            "    \"cardTitle\": \"资质证件\",\n" +
            "    \"jump\": \"mxbc://h5/qualification_list\",\n" +
            "    \"extra\": \"\",\n" +
            "    \"thirdAuthUrl\": \"\",\n" +
            "    \"tabDataStructureDetails\": [\n" +
            "      { \"title\": \"营业执照\", \"content\": \"已上传\", \"subContent\": \"长期有效\", \"extra\": \"{\\\"state\\\":\\\"1\\\"}\" },\n" +
            "      { \"title\": \"许可证\", \"content\": \"已上传\", \"subContent\": \"2025.11.12到期\", \"extra\": \"{\\\"state\\\":\\\"1\\\"}\" },\n" +
            "      { \"title\": \"健康证\", \"content\": \"异常\", \"subContent\": \"4/5\", \"extra\": \"{\\\"state\\\":\\\"2\\\"}\" }\n" +
            "    ]\n" +
            "  },\n" +

            // 卡片13：持证上岗（头像）
            "  {\n" +
            "    \"panelGroupCategoryId\": \"100\",\n" +
            "    \"panelGroupCategoryName\": \"经营统计\",\n" +
            "    \"panelGroupCategorySort\": 1,\n" +
            "    \"panelGroupId\": \"3\",\n" +
            "    \"panelGroupName\": \"风险预警\",\n" +
            "    \"cardType\": \"Card_Rsk_Attendance\",\n" +
            "    \"cardId\": \"rsk_attendance\",\n" +
            "    \"cardSort\": 3,\n" +
            "    \"cardTitle\": \"持证上岗\",\n" +
            "    \"jump\": \"\",\n" +
            "    \"thirdAuthUrl\": \"\",\n" +
            "    \"extra\": \"{\\\"action\\\":{\\\"text\\\":\\\"考勤记录\\\",\\\"jump\\\":\\\"mxbc://h5/attendance_record\\\"}}\",\n" +
            "    \"tabDataStructureDetails\": [\n" +
            "      { \"title\": \"张三\",   \"content\": \"https://cdn.teashop.example/avatar/1001.png\", \"subContent\": \"雪王门店·店长\", \"jump\": \"mxbc://h5/staff/1001\", \"extra\": \"{\\\"badges\\\":[{\\\"text\\\":\\\"健康证\\\",\\\"valid\\\":true,\\\"type\\\":1},{\\\"text\\\":\\\"培训证\\\",\\\"valid\\\":true,\\\"type\\\":2}]}\" },\n" +
            "      { \"title\": \"李四\",   \"content\": \"https://cdn.teashop.example/avatar/1002.png\", \"subContent\": \"雪王门店·店员\", \"jump\": \"mxbc://h5/staff/1002\", \"extra\": \"{\\\"badges\\\":[{\\\"text\\\":\\\"健康证\\\",\\\"valid\\\":true,\\\"type\\\":1},{\\\"text\\\":\\\"培训证\\\",\\\"valid\\\":true,\\\"type\\\":2}]}\" },\n" +
            "      { \"title\": \"王五\",   \"content\": \"https://cdn.teashop.example/avatar/1003.png\", \"subContent\": \"雪王门店·店长\", \"jump\": \"mxbc://h5/staff/1003\", \"extra\": \"{\\\"badges\\\":[{\\\"text\\\":\\\"健康证\\\",\\\"valid\\\":true,\\\"type\\\":1},{\\\"text\\\":\\\"培训证\\\",\\\"valid\\\":true,\\\"type\\\":2}]}\" },\n" +
            "      { \"title\": \"赵六\",   \"content\": \"https://cdn.teashop.example/avatar/1004.png\", \"subContent\": \"雪王门店·店长\", \"jump\": \"mxbc://h5/staff/1004\", \"extra\": \"{\\\"badges\\\":[{\\\"text\\\":\\\"健康证\\\",\\\"valid\\\":true,\\\"type\\\":1},{\\\"text\\\":\\\"培训证\\\",\\\"valid\\\":true,\\\"type\\\":2}]}\" },\n" +
            "      { \"title\": \"孙七\",   \"content\": \"https://cdn.teashop.example/avatar/1005.png\", \"subContent\": \"雪王门店·店长\", \"jump\": \"mxbc://h5/staff/1005\", \"extra\": \"{\\\"badges\\\":[{\\\"text\\\":\\\"健康证\\\",\\\"valid\\\":true,\\\"type\\\":1},{\\\"text\\\":\\\"培训证\\\",\\\"valid\\\":true,\\\"type\\\":2}]}\" },\n" +
            "      { \"title\": \"周八\",   \"content\": \"https://cdn.teashop.example/avatar/1006.png\", \"subContent\": \"雪王门店·店长\", \"jump\": \"mxbc://h5/staff/1006\", \"extra\": \"{\\\"badges\\\":[{\\\"text\\\":\\\"健康证\\\",\\\"valid\\\":true,\\\"type\\\":1},{\\\"text\\\":\\\"培训证\\\",\\\"valid\\\":true,\\\"type\\\":2}]}\" },\n" +
            "      { \"title\": \"吴九\",   \"content\": \"https://cdn.teashop.example/avatar/1007.png\", \"subContent\": \"雪王门店·店长\", \"jump\": \"mxbc://h5/staff/1007\", \"extra\": \"{\\\"badges\\\":[{\\\"text\\\":\\\"健康证\\\",\\\"valid\\\":true,\\\"type\\\":1},{\\\"text\\\":\\\"培训证\\\",\\\"valid\\\":true,\\\"type\\\":2}]}\" },\n" +
            "      { \"title\": \"郑十\",   \"content\": \"https://cdn.teashop.example/avatar/1008.png\", \"subContent\": \"雪王门店·店长\", \"jump\": \"mxbc://h5/staff/1008\", \"extra\": \"{\\\"badges\\\":[{\\\"text\\\":\\\"健康证\\\",\\\"valid\\\":true,\\\"type\\\":1},{\\\"text\\\":\\\"培训证\\\",\\\"valid\\\":true,\\\"type\\\":2}]}\" },\n" +
            "      { \"title\": \"陈十一\", \"content\": \"https://cdn.teashop.example/avatar/1009.png\", \"subContent\": \"雪王门店·店长\", \"jump\": \"mxbc://h5/staff/1009\", \"extra\": \"{\\\"badges\\\":[{\\\"text\\\":\\\"健康证\\\",\\\"valid\\\":true,\\\"type\\\":1},{\\\"text\\\":\\\"培训证\\\",\\\"valid\\\":true,\\\"type\\\":2}]}\" },\n" +
            "      { \"title\": \"孙十二\", \"content\": \"https://cdn.teashop.example/avatar/1010.png\", \"subContent\": \"雪王门店·店长\", \"jump\": \"mxbc://h5/staff/1010\", \"extra\": \"{\\\"badges\\\":[{\\\"text\\\":\\\"健康证\\\",\\\"valid\\\":true,\\\"type\\\":1},{\\\"text\\\":\\\"培训证\\\",\\\"valid\\\":true,\\\"type\\\":2}]}\" }\n" +
            "    ]\n" +
            "  },\n" +

            // 卡片14：经营分析 BI 看板
            "  {\n" +
            "    \"panelGroupCategoryId\": \"200\",\n" +
            "    \"panelGroupCategoryName\": \"经营分析\",\n" +
            "    \"panelGroupCategorySort\": 2,\n" +
            "    \"cardId\": \"mock_bi_dashboard\",\n" +
            "    \"cardType\": \"Card_BI_Dashboard\",\n" +
            "    \"cardTitle\": \"经营分析BI看板\",\n" +
            "    \"cardSort\": 1,\n" +
            "    \"thirdAuthUrl\": \"\",\n" +
            "    \"jump\": \"https://bi.teashop.example/h5/analysis\"\n" +
            "  }\n" +
            "]\n" +
            "";

    /**
     * 按 cardType 返回单卡片 JSON 片段。
     */
    @NotNull
    public static final Map<String, String> getCardJsonByType() {
        // Returns the shared static map itself rather than a copy, so every caller gets the same
        // instance. Map.get with a cardType that has no fragment returns null. Cards such as
        // Card_Calendar_Show, Card_Announcement, Card_Home_Complaint and Card_BI_Dashboard appear
        // in HOME_CARDS_JSON but have no key here. Declaring the field below this method is fine,
        // because static initializer order only affects initializer expressions, not method bodies
        // that run after the class is initialized.
        return CARD_JSON_BY_TYPE;
    }

    /**
     * Built with Kotlin's mapOf from ten key/value pairs made by TuplesKt.to. Each key matches the
     * cardType inside its fragment, so the map can hand out one card's data by type. If a key were
     * ever repeated, mapOf would keep the later value. The fragments leave out cardId, cardSort
     * and every panelGroup field, so they carry no grouping or ordering. Their row sets can also
     * differ from the full list: Card_Rsk_Material has five rows here against ten in
     * HOME_CARDS_JSON, and Card_Qlt_Health uses a different cardTitle.
     */
    @NotNull
    public static final Map<String, String> CARD_JSON_BY_TYPE = MapsKt.mapOf(
            TuplesKt.to("Card_Biz_Summary", "\n" +
                    "    {\n" +
                    "      \"cardType\": \"Card_Biz_Summary\",\n" +
                    "      \"cardTitle\": \"经营分析\",\n" +
                    "      \"jump\": \"mxbc://h5/bi_home\",\n" +
                    "      \"tabDataStructureDetails\": [\n" +
                    "        { \"title\": \"营业额(元)\", \"content\": \"1022330.23\", \"subContent\": \"\", \"jump\": \"mxbc://h5/bi_revenue\" },\n" +
                    "//        { \"title\": \"实收金额(元)\", \"content\": \"19800\", \"subContent\": \"\", \"jump\": \"mxbc://h5/bi_actual\" },\n" +
                    "//        { \"title\": \"订单数量(笔)\", \"content\": \"888\", \"subContent\": \"\", \"jump\": \"mxbc://h5/bi_order\" },\n" +
                    "      ]\n" +
                    "    }\n" +
                    "    "),
            TuplesKt.to("Card_Biz_Line", "\n" +
                    "    {\n" +
                    "      \"cardType\": \"Card_Biz_Line\",\n" +
                    "      \"cardTitle\": \"近30天营业额\",\n" +
                    "      \"tabDataStructureDetails\": [\n" +
                    "        { \"title\": \"04.01\", \"content\": \"19850.00\" },\n" +
                    "        { \"title\": \"04.02\", \"content\": \"22100.00\" },\n" +
                    "        { \"title\": \"04.03\", \"content\": \"24500.00\" },\n" +
                    "        { \"title\": \"04.04\", \"content\": \"28900.00\" },\n" +
                    "        { \"title\": \"04.05\", \"content\": \"31200.00\" },\n" +
                    "        { \"title\": \"04.06\", \"content\": \"29800.00\" },\n" +
                    "        { \"title\": \"04.07\", \"content\": \"23500.00\" },\n" +
                    "        { \"title\": \"04.08\", \"content\": \"21800.00\" },\n" +
                    "        { \"title\": \"04.09\", \"content\": \"24300.00\" },\n" +
                    "        { \"title\": \"04.10\", \"content\": \"26100.00\" },\n" +
                    "        { \"title\": \"04.11\", \"content\": \"28500.00\" },\n" +
                    "        { \"title\": \"04.12\", \"content\": \"32100.00\" },\n" +
                    "        { \"title\": \"04.13\", \"content\": \"30500.00\" },\n" +
                    "        { \"title\": \"04.14\", \"content\": \"25800.00\" },\n" +
                    "        { \"title\": \"04.15\", \"content\": \"24200.00\" },\n" +
                    "        { \"title\": \"04.16\", \"content\": \"15230.00\" },\n" +
                    "        { \"title\": \"04.17\", \"content\": \"18500.50\" },\n" +
                    "        { \"title\": \"04.18\", \"content\": \"21350.00\" },\n" +
                    "        { \"title\": \"04.19\", \"content\": \"19800.00\" },\n" +
                    "        { \"title\": \"04.20\", \"content\": \"22100.00\" },\n" +
                    "        { \"title\": \"04.21\", \"content\": \"25680.00\" },\n" +
                    "        { \"title\": \"04.22\", \"content\": \"24320.00\" },\n" +
                    "        { \"title\": \"04.23\", \"content\": \"18900.00\" },\n" +
                    "        { \"title\": \"04.24\", \"content\": \"20150.00\" },\n" +
                    "        { \"title\": \"04.25\", \"content\": \"22800.00\" },\n" +
                    "        { \"title\": \"04.26\", \"content\": \"19650.00\" },\n" +
                    "        { \"title\": \"04.27\", \"content\": \"23400.00\" },\n" +
                    "        { \"title\": \"04.28\", \"content\": \"27890.00\" },\n" +
                    "        { \"title\": \"04.29\", \"content\": \"26100.00\" },\n" +
                    "        { \"title\": \"04.30\", \"content\": \"21200.00\" }\n" +
                    "      ]\n" +
                    "    }\n" +
                    "    "),
            TuplesKt.to("Card_Biz_Ranking", "\n" +
                    "    {\n" +
                    "      \"cardType\": \"Card_Biz_Ranking\",\n" +
                    "      \"cardTitle\": \"商品排行\",\n" +
                    "      \"extra\": \"{\\\"categories\\\":[{\\\"id\\\":\\\"HOT\\\",\\\"title\\\":\\\"商品排行\\\",\\\"tag\\\":\\\"HOT\\\",\\\"jump\\\":\\\"mxbc://h5/hot_ranking\\\"},{\\\"id\\\":\\\"NEW\\\",\\\"title\\\":\\\"新品排行\\\",\\\"tag\\\":\\\"NEW\\\",\\\"jump\\\":\\\"mxbc://h5/new_ranking\\\"}]}\",\n" +
                    "      \"tabDataStructureDetails\": [\n" +
                    "        { \"title\": \"雪王雪顶杨梅\", \"content\": \"1\", \"categoryId\": \"HOT\", \"jump\": \"mxbc://h5/product/1001\" },\n" +
                    "//        { \"title\": \"杨梅香柠\", \"content\": \"2\", \"categoryId\": \"HOT\", \"jump\": \"mxbc://h5/product/1002\" },\n" +
                    "//        { \"title\": \"冰鲜柠檬水\", \"content\": \"3\", \"categoryId\": \"HOT\", \"jump\": \"mxbc://h5/product/1003\" },\n" +
                    "//        { \"title\": \"雪王雪顶杨梅\", \"content\": \"1\", \"categoryId\": \"NEW\", \"jump\": \"mxbc://h5/product/2001\" },\n" +
                    "        { \"title\": \"杨梅香柠\", \"content\": \"2\", \"categoryId\": \"NEW\", \"jump\": \"mxbc://h5/product/2002\" },\n" +
                    "        { \"title\": \"冰鲜柠檬水\", \"content\": \"3\", \"categoryId\": \"NEW\", \"jump\": \"mxbc://h5/product/2003\" }\n" +
                    "      ]\n" +
                    "    }\n" +
                    "    "),
            TuplesKt.to("Card_Biz_Pie", "\n" +
                    "    {\n" +
                    "      \"cardType\": \"Card_Biz_Pie\",\n" +
                    "      \"cardTitle\": \"订单渠道\",\n" +
                    "      \"jump\": \"mxbc://h5/order_channel_detail\",\n" +
                    "      \"tabDataStructureDetails\": [\n" +
                    "        { \"title\": \"美团团购外送\", \"content\": \"70\" },\n" +
                    "        { \"title\": \"美团外卖\", \"content\": \"12\" },\n" +
                    "        { \"title\": \"饿了么\", \"content\": \"8\" },\n" +
                    "        { \"title\": \"到店自提\", \"content\": \"5\" },\n" +
                    "        { \"title\": \"其他\", \"content\": \"5\" }\n" +
                    "      ]\n" +
                    "    }\n" +
                    "    "),
            TuplesKt.to("Card_Qlt_Health", "\n" +
                    "    {\n" +
                    "      \"cardType\": \"Card_Qlt_Health\",\n" +
                    "      \"cardTitle\": \"门店健康指数\",\n" +
                    "      \"extra\": \"{\\\"levels\\\":[{\\\"min\\\":0,\\\"max\\\":60,\\\"label\\\":\\\"高风险\\\"},{\\\"min\\\":60,\\\"max\\\":80,\\\"label\\\":\\\"中风险\\\"},{\\\"min\\\":80,\\\"max\\\":100,\\\"label\\\":\\\"低风险\\\"}],\\\"action\\\":{\\\"text\\\":\\\"更多\\\",\\\"jump\\\":\\\"mxbc://h5/health_detail\\\"}}\",\n" +
                    "      \"tabDataStructureDetails\": [\n" +
                    "        { \"title\": \"门店健康指数/风险值\", \"content\": \"2026.01.01\", \"subContent\": \"分\", \"extra\": \"healthScore\", \"icon\": \"88\" },\n" +
                    "        { \"title\": \"待处理客诉\", \"content\": \"32\", \"subContent\": \"去处理\", \"jump\": \"mxbc://native/complaint_list\", \"extra\": \"waitComplaint\" }\n" +
                    "      ]\n" +
                    "    }\n" +
                    "    "),
            TuplesKt.to("Card_Qlt_Inspection", "\n" +
                    "    {\n" +
                    "      \"cardType\": \"Card_Qlt_Inspection\",\n" +
                    "      \"cardTitle\": \"当日质量安全自查\",\n" +
                    "      \"tabDataStructureDetails\": [\n" +
                    "        { \"title\": \"食安自查\", \"content\": \"10\", \"subContent\": \"8\", \"jump\": \"mxbc://h5/food_safety\" },\n" +
                    "        { \"title\": \"环境卫生\", \"content\": \"10\", \"subContent\": \"7\", \"jump\": \"mxbc://h5/env_health\" },\n" +
                    "        { \"title\": \"设备清洗\", \"content\": \"10\", \"subContent\": \"6\", \"jump\": \"mxbc://h5/equip_clean\" }\n" +
                    "      ]\n" +
                    "    }\n" +
                    "    "),
            TuplesKt.to("Card_Qlt_ContractStat", "\n" +
                    "    {\n" +
                    "      \"cardType\": \"Card_Qlt_ContractStat\",\n" +
                    "      \"cardTitle\": \"合同人驻店统计\",\n" +
                    "      \"jump\": \"mxbc://h5/contract_stat_detail\",\n" +
                    "      \"tabDataStructureDetails\": [\n" +
                    "        { \"title\": \"驻店记录\", \"content\": \"32\", \"subContent\": \"次\" },\n" +
                    "        { \"title\": \"累计时长\", \"content\": \"32\", \"subContent\": \"小时\" },\n" +
                    "        { \"title\": \"覆盖门店\", \"content\": \"100%\", \"subContent\": \"\" },\n" +
                    "        { \"title\": \"驻店记录\", \"content\": \"100\", \"subContent\": \"次\" }\n" +
                    "      ]\n" +
                    "    }\n" +
                    "    "),
            TuplesKt.to("Card_Rsk_Material", "\n" +
                    "    {\n" +
                    "      \"cardType\": \"Card_Rsk_Material\",\n" +
                    "      \"cardTitle\": \"异常物料\",\n" +
                    "      \"extra\": \"{\\\"action\\\":{\\\"text\\\":\\\"更多\\\",\\\"jump\\\":\\\"mxbc://h5/abnormal_material_list\\\"}}\",\n" +
                    "      \"tabDataStructureDetails\": [\n" +
                    "        { \"title\": \"[01]橄榄汁\", \"content\": \"临期\", \"subContent\": \"30天后过期\", \"extra\": \"{\\\"state\\\":\\\"1\\\"}\" },\n" +
                    "        { \"title\": \"[02]全脂奶粉 25kg\", \"content\": \"过期\", \"subContent\": \"已过期3天\", \"extra\": \"{\\\"state\\\":\\\"2\\\"}\" },\n" +
                    "        { \"title\": \"[03]椰果粒罐装500g\", \"content\": \"过期\", \"subContent\": \"已过期7天\", \"extra\": \"{\\\"state\\\":\\\"2\\\"}\" },\n" +
                    "        { \"title\": \"[04]草莓果酱1L装\", \"content\": \"临期\", \"subContent\": \"15天后过期\", \"extra\": \"{\\\"state\\\":\\\"1\\\"}\" },\n" +
                    "        { \"title\": \"[05]焦糖糖浆750ml\", \"content\": \"过期\", \"subContent\": \"已过期1天\", \"extra\": \"{\\\"state\\\":\\\"2\\\"}\" }\n" +
                    "      ]\n" +
                    "    }\n" +
                    "    "),
            TuplesKt.to("Card_Rsk_Qualification", "\n" +
                    "    {\n" +
                    "      \"cardType\": \"Card_Rsk_Qualification\",\n" +
                    "      \"cardTitle\": \"资质证件\",\n" +
                    "      \"jump\": \"mxbc://h5/qualification_list\",\n" +
                    "      \"tabDataStructureDetails\": [\n" +
                    "        { \"title\": \"营业执照\", \"content\": \"已上传\", \"subContent\": \"长期有效\", \"extra\": \"{\\\"state\\\":\\\"1\\\"}\" },\n" +
                    "        { \"title\": \"许可证\", \"content\": \"已上传\", \"subContent\": \"2025.11.12到期\", \"extra\": \"{\\\"state\\\":\\\"1\\\"}\" },\n" +
                    "        { \"title\": \"健康证\", \"content\": \"异常\", \"subContent\": \"4/5\", \"extra\": \"{\\\"state\\\":\\\"2\\\"}\" }\n" +
                    "      ]\n" +
                    "    }\n" +
                    "    "),
            TuplesKt.to("Card_Rsk_Attendance", "\n" +
                    "    {\n" +
                    "      \"cardType\": \"Card_Rsk_Attendance\",\n" +
                    "      \"cardTitle\": \"持证上岗\",\n" +
                    "      \"extra\": \"{\\\"action\\\":{\\\"text\\\":\\\"考勤记录\\\",\\\"jump\\\":\\\"mxbc://h5/attendance_record\\\"}}\",\n" +
                    "      \"tabDataStructureDetails\": [\n" +
                    "        { \"title\": \"张三\", \"content\": \"https://cdn.teashop.example/avatar/1001.png\", \"subContent\": \"雪王门店·店长\", \"jump\": \"mxbc://h5/staff/1001\", \"extra\": \"{\\\"badges\\\":[{\\\"text\\\":\\\"健康证\\\",\\\"valid\\\":true,\\\"type\\\":1},{\\\"text\\\":\\\"培训证\\\",\\\"valid\\\":true,\\\"type\\\":2}]}\" },\n" +
                    "        { \"title\": \"李四\", \"content\": \"https://cdn.teashop.example/avatar/1002\n" +
                    "        .png\", \"subContent\": \"雪王门店·店员\", \"jump\": \"mxbc://h5/staff/1002\", \n" +
                    "        \"extra\": \"{\\\"badges\\\":[{\\\"text\\\":\\\"健康证\\\",\\\"valid\\\":false,\n" +
                    "        \\\"type\\\":1},{\\\"text\\\":\\\"培训证\\\",\\\"valid\\\":false,\\\"type\\\":2}]}\" },\n" +
                    "        { \"title\": \"王五\", \"content\": \"https://cdn.teashop.example/avatar/1003\n" +
                    "        .png\", \"subContent\": \"雪王门店·店长\", \"jump\": \"mxbc://h5/staff/1003\", \n" +
                    "        \"extra\": \"{\\\"badges\\\":[{\\\"text\\\":\\\"其他证\\\",\\\"valid\\\":true,\n" +
                    "        \\\"type\\\":3},{\\\"text\\\":\\\"其他证\\\",\\\"valid\\\":false,\\\"type\\\":3}]}\" },\n" +
                    "        { \"title\": \"赵六\", \"content\": \"https://cdn.teashop.example/avatar/1004.png\", \"subContent\": \"雪王门店·店长\", \"jump\": \"mxbc://h5/staff/1004\", \"extra\": \"{\\\"badges\\\":[{\\\"text\\\":\\\"健康证\\\",\\\"valid\\\":true,\\\"type\\\":1},{\\\"text\\\":\\\"培训证\\\",\\\"valid\\\":true,\\\"type\\\":2}]}\" },\n" +
                    "        { \"title\": \"孙七\", \"content\": \"https://cdn.teashop.example/avatar/1005.png\", \"subContent\": \"雪王门店·店长\", \"jump\": \"mxbc://h5/staff/1005\", \"extra\": \"{\\\"badges\\\":[{\\\"text\\\":\\\"健康证\\\",\\\"valid\\\":true,\\\"type\\\":1},{\\\"text\\\":\\\"培训证\\\",\\\"valid\\\":true,\\\"type\\\":2}]}\" }\n" +
                    "      ]\n" +
                    "    }\n" +
                    "    "));
}
