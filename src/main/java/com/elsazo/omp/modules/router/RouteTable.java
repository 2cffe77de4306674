/*
 * Defines the app's route scheme, the path constants that route urls and ARouter navigation use,
 * and the set of paths RouteDispatcher will accept. MxPath turns a scheme url into a path and asks
 * isValidPath whether it is in VALID_PATHS; toSchemeUrl goes the other way. VALID_PATHS is built
 * once when the class loads, so its contents are fixed for the life of the process.
 */
package com.elsazo.omp.modules.router;

import android.text.TextUtils;

import java.util.Set;

/**
 * 路由表
 */
public class RouteTable {

    public static final String SCHEME = "mxomp://";

    /**
     * These two paths are handled directly in RouteDispatcher.route, opening a web page or a mini
     * program, rather than passed to ARouter.
     */
    public interface CorePaths {
        String web = "/web";
        String program = "/program";
    }

    /**
     * 非web页
     */
    public interface PagePaths {
        /**
         * Each constant is a compile-time String, which lets RouteDispatcher use them as switch
         * case labels. Defining a constant here does not make it routable: it must also appear in
         * VALID_PATHS, and paths such as recommendedLocationList, shopList and punchInput, which
         * are absent there, fail isMatch and are only logged by route.
         */
        String punchShiftEdit = "/punch/shift/edit";// 排班的详情（编辑、新增）
        String punchShiftManage = "/punch/shift/manage";// 排班管理
        String punchPeriodEdit = "/punch/period/edit";// 考勤时间段-详情
        String punchSalaryManage = "/punch/salary/manage";// 薪资管理
        String punchStaffSchedule = "/punch/staff/schedule";// 员工排班
        String punchScheduleEdit = "/punch/schedule/edit";// 编辑排班
        String punchInput = "/punch/input";// 补卡
        String punchShiftSetup = "/punch/shift/setup"; //创建、修改班次信息页面
        String punchRecord = "/punch/record";// 排班记录
        String signInPlans = "/signIn/plans";// 去打卡
        String signInSubmit = "/signIn/submit";// 提交打卡
        String signInDetail = "/signIn/detail";// 打卡详情
        String signInOrganization = "/signIn/organization";// "我的组织"
        String imagePreview = "/image/preview";
        String widgetCalendar = "/widget/calendar";
        String travelWorkHistory = "/travel/work/history";// 差旅填报
        String messageIndex = "/message/index";// 消息主页
        String pushLink = "/push/link";// 消息推送页
        String shopMapSearch = "/shop/map/search";// 门店-地理位置选择
        String storeSearchSearch = "/store/search/search";// 门店列表-点击搜索
        String storeContractPersonSearch = "/store/contract/person/search";// 点击搜索框-过渡页
        String workAddCommonTool = "/work/add/common/tool";// 办公常用工具
        String captureFaceTip = "/capture/face/tip";// 头像采集提示页
        String captureFaceIndex = "/capture/face/index";// 采集头像拍照
        String captureFacePreview = "/capture/face/preview";// 拍照预览
        String captureFaceInfo = "/capture/face/info";// 头像采集个人信息界面
        /**
         * Besides being routable, this is the page switchTab opens with a select_tab extra when
         * the main screen is not on top.
         */
        String homeIndex = "/home/index";
        String captureFaceCollect = "/capture/face/collect";// 头像采集
        String homeTab = "/home/tab";
        String editPreview = "/edit/preview";
        String dataTab = "/data/tab";
        String watermarkCameraIndex = "/watermark/camera/index";
        String todoTab = "/todo/tab";
        String scanIndex = "/scan/index";
        String materialTab = "/material/tab";
        String contractorInStoreManage = "/contractor/InStore/Manage";//-入驻 合同的管理首页
        String workTab = "/work/tab";
        String contractorInStoreList = "/contractor/InStore/storeList";// 合同列表页
        String mineTab = "/mine/tab";
        String punchAttendanceRecord = "/punch/attendance/record";// 考勤打卡页
        /**
         * Same value as workAddCommonTool; only that one is listed in VALID_PATHS, and listing
         * both would throw while the set is built.
         */
        String workAddCommonToolPath = "/work/add/common/tool";// 工作页-添加工具
        String testUtils = "/test/utils";
        String mineEditInfo = "/mine/editinfo";
        String testMain = "/test/main";
        String mineAbout = "/mine/about";
        String debugManage = "/debug/manage";
        String mineAboutVersion = "/mine/about/version";
        /**
         * The action RouteDispatcher.dispatchLinkUri compares against before routing the url in
         * the data parameter.
         */
        String link = "/link"; //远程连接
        String workCompareAnalysis = "/work/compareAnalysis";// 运营与交付管理-对比分析
        String pushIntent = "/push/intent";// 推送消息的处理
        String workCompareAnalysisLandscape = "/work/compareAnalysis/landscape";// 运营与交付管理-对比分析-横屏界面
        /**
         * Target of RouteDispatcher.openWeb, which passes the page url in the url extra.
         */
        String nativeWeb = "/native/web";// 自定义webview
        String contrastOrganization = "/contrast/organization";// 选择组织架构的适用范围
        String nullPath = "/null";
        String webLogin = "/web/login";
        String policyPrivate = "/policy/private";
        String accountDistrictSelect = "/account/district/select";//  切换大区界面
        String globalSearchIndex = "/global/search/index";// 全局搜索
        String recommendedLocationMain = "/recommended/location/main"; // 推荐点位入口
        String settingsSystem = "/settings/system"; // 系统设置
        String recommendedLocationList = "/recommended/location/list";// 推荐点位列表
        String recommendedLocationCity = "/recommended/location/city";// 选择推荐点位所在市入口
        String recommendedLocationUpload = "/recommended/location/upload"; //上传点位
        String recommendedLocationSearch = "/recommended/location/search";// 点位选址-搜索
        String recommendedLocationInfo = "/recommended/location/info";// 点位选址-详情
        String shopList = "/shop/list";// 门店列表页
        String clockStatisticsManager = "/clock/statistics/manager";
        String punchDetail = "/punch/detail";//考勤详情
        String punchSetting = "/punch/setting";//考勤管理设置
    }

    /**
     * ImmutableSets.toUnmodifiableSet throws on a null or repeated entry, so adding a path that is
     * already listed, or one whose value equals another listed constant, fails class
     * initialization and every RouteTable use with it. The returned set cannot be modified, so a
     * new routable path must be added to this array.
     */
    public static final Set<String> VALID_PATHS =
            ImmutableSets.toUnmodifiableSet(
                    new String[] {
                            CorePaths.web,
                            CorePaths.program,
                            PagePaths.testMain,
                            PagePaths.homeIndex,
                            PagePaths.homeTab,
                            PagePaths.dataTab,
                            PagePaths.todoTab,
                            PagePaths.materialTab,
                            PagePaths.workTab,
                            PagePaths.mineTab,
                            PagePaths.mineEditInfo,
                            PagePaths.mineAbout,
                            PagePaths.webLogin,
                            PagePaths.accountDistrictSelect,
                            PagePaths.recommendedLocationMain,
                            PagePaths.recommendedLocationInfo,
                            PagePaths.recommendedLocationSearch,
                            PagePaths.testUtils,
                            PagePaths.debugManage,
                            PagePaths.widgetCalendar,
                            PagePaths.workCompareAnalysis,
                            PagePaths.contrastOrganization,
                            PagePaths.mineAboutVersion,
                            PagePaths.clockStatisticsManager,
                            PagePaths.punchDetail,
                            PagePaths.punchSetting,
                            PagePaths.punchShiftEdit,
                            PagePaths.punchShiftManage,
                            PagePaths.signInDetail,
                            PagePaths.travelWorkHistory,
                            PagePaths.messageIndex,
                            PagePaths.shopMapSearch,
                            PagePaths.storeSearchSearch,
                            PagePaths.signInPlans,
                            PagePaths.signInSubmit,
                            PagePaths.workAddCommonTool,
                            PagePaths.captureFaceTip,
                            PagePaths.captureFaceIndex,
                            PagePaths.captureFaceInfo,
                            PagePaths.captureFaceCollect,
                            PagePaths.watermarkCameraIndex,
                            PagePaths.pushLink,
                            PagePaths.nullPath,
                            PagePaths.scanIndex,
                            PagePaths.link,
                            PagePaths.pushIntent,
                            PagePaths.nativeWeb,
                            PagePaths.storeContractPersonSearch,
                            PagePaths.punchRecord,
                            PagePaths.policyPrivate,
                            PagePaths.contractorInStoreManage,
                            PagePaths.contractorInStoreList,
                            PagePaths.globalSearchIndex,
                            PagePaths.settingsSystem,
                            PagePaths.punchAttendanceRecord,
                            PagePaths.punchPeriodEdit,
                            PagePaths.punchSalaryManage,
                            PagePaths.punchStaffSchedule,
                            PagePaths.punchScheduleEdit,
                    });


    public static String toSchemeUrl(String path) {
        if (isValidPath(path)) {
            return SCHEME + path.substring(1);
        }
        return "";
    }

    /**
     * Exact, case-sensitive lookup with no normalising, so "/home/tab/" or "/Home/tab" is
     * rejected; null and empty strings return false before the set is consulted.
     */
    public static boolean isValidPath(String path) {
        return !TextUtils.isEmpty(path) && VALID_PATHS.contains(path);
    }
}
