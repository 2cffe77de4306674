/*
 * Routes a url to a screen. route parses scheme urls through MxPath and a switch: the web and
 * program core paths open a web page or a WeChat mini program, the tab paths select a tab on the
 * main screen, and other valid paths go to navigateTo, which builds an ARouter postcard; a url
 * without the scheme goes to openWeb. When no main activity exists yet, navigateTo and
 * deferNavigation start the splash screen and save the url in SpUtils under DELAY_ROUTE_PATH_KEY.
 */
package com.elsazo.omp.modules.router;

import android.app.Activity;
import android.content.ContextWrapper;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.elsazo.mxbase.utils.LogUtil;
import com.elsazo.mxbase.utils.SpUtils;
import com.elsazo.omp.base.AppConfig;
import com.elsazo.omp.base.AppContext;
import com.elsazo.omp.base.activity.ActivityStack;
import com.elsazo.omp.modules.main.MainActivity;
import com.elsazo.omp.modules.splash.SplashActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 路由分发类
 */
public class RouteDispatcher {

    public static final String TAG = "MxRouter";
    public static final String DELAY_ROUTE_PATH_KEY = "delay_route_path";

    public static void dispatchLinkUri(String path, Uri uri) {
        // Drops the first four characters and compares the rest to the link path, so the path must
        // have at least four characters; for example "abcd/link" leaves "/link", and the url in
        // the data query parameter is routed.
        String action = path.substring(4);
        if (TextUtils.equals(RouteTable.PagePaths.link, action)) {
            String link = uri.getQueryParameter("data");
            route(link);
        }
    }

    public static void route(String url) {
        if (TextUtils.isEmpty(url)) {
            return ;
        }
        // Only urls starting with SCHEME are parsed; anything else, including http links, goes
        // straight to openWeb at the end.
        if (url.startsWith(RouteTable.SCHEME)) {
            MxPath mxPath = new MxPath(url);
            if (AppConfig.getInstance().isDebuggable()) {
                LogUtil.infoTag(TAG, "find router: " + JSON.toJSONString(mxPath));
            }
            // isMatch is false when the parsed path is not in RouteTable.VALID_PATHS, and such
            // urls are only logged.
            if (mxPath.isMatch()) {
                String path = mxPath.getPath();
                switch (path) {
                    case RouteTable.CorePaths.web:
                        if (mxPath.getParams() != null
                                && mxPath.getParams().containsKey("redirect_uri")) {
                            openWeb(mxPath.getParams().get("redirect_uri"));
                        }
                        break;
                    case RouteTable.CorePaths.program:
                        launchMiniProgram(mxPath.getParams());
                        break;
                    // These cases must list the paths switchTab maps to tab indices; homeIndex
                    // lands on tab 0 through switchTab's default, while mineTab, though valid,
                    // goes to navigateTo.
                    case RouteTable.PagePaths.homeTab:
                    case RouteTable.PagePaths.homeIndex:
                    case RouteTable.PagePaths.dataTab:
                    case RouteTable.PagePaths.todoTab:
                    case RouteTable.PagePaths.materialTab:
                    case RouteTable.PagePaths.workTab:
                        switchTab(mxPath);
                        break;
                    default:
                        navigateTo(mxPath);
                }
            } else {
                LogUtil.errorTag("url", "No local page match: " + mxPath.getUrl());
            }
        } else {
            openWeb(url);
        }
    }

    /**
     * 切Tab
     */
    public static void switchTab(MxPath mxPath) {
        if (mxPath == null) {
            return ;
        }
        String path = mxPath.getPath();
        int curTabIndex;
        if (path == null) {
            curTabIndex = 0;
        } else {
            switch (path) {
                case RouteTable.PagePaths.dataTab:
                    curTabIndex = 1;
                    break;
                case RouteTable.PagePaths.todoTab:
                    curTabIndex = 2;
                    break;
                case RouteTable.PagePaths.materialTab:
                    curTabIndex = 3;
                    break;
                case RouteTable.PagePaths.workTab:
                    curTabIndex = 4;
                    break;
                case RouteTable.PagePaths.homeTab:
                default:
                    curTabIndex = 0;
                    break;
            }
        }

        Activity topActivity = ActivityStack.INSTANCE.getTopActivity();

        // If the main screen is already on top the tab is set directly; otherwise homeIndex is
        // opened with the index in the select_tab extra, using the top activity as context.
        if (topActivity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) topActivity;
            mainActivity.setSelectTab(curTabIndex);
        } else {
            // 跳转主页
            ARouter.getInstance().build(RouteTable.PagePaths.homeIndex).withInt("select_tab", curTabIndex)
                    .navigation(topActivity);
        }
    }

    /**
     * 延迟跳转到原生界面
     */
    public static void deferNavigation(MxPath mxPath) {
        if (mxPath == null) {
            return ;
        }
        // The url is saved before anything else; this method never reads it back.
        SpUtils.getInstance().putString(DELAY_ROUTE_PATH_KEY, mxPath.getUrl());

        // 跳转到主页
        ContextWrapper context = ActivityStack.INSTANCE.getTopActivity();

        LogUtil.infoTag(TAG, "navigationMainBeforeWeb mxPath：" + mxPath.getUrl());

        // Without a main activity the splash screen is started, falling back to the application
        // context when there is no top activity; otherwise the main screen is brought to tab 0.
        if (ActivityStack.INSTANCE.findMainActivity() == null) {
            SplashActivity.start(context == null ? AppContext.application : context);
        } else {
            switchTab(new MxPath());
        }
    }

    /**
     * 跳转到原生界面
     */
    public static void navigateTo(MxPath mxPath) {
        if (mxPath == null) {
            return ;
        }

        if (ActivityStack.INSTANCE.findMainActivity() == null) {
            // 1. 跳转到启动页
            ContextWrapper context = ActivityStack.INSTANCE.getTopActivity();

            SplashActivity.start(context == null ? AppContext.application : context);

            // 2. 暂时保存router
            SpUtils.getInstance().putString(DELAY_ROUTE_PATH_KEY, mxPath.getUrl());

            LogUtil.errorTag(TAG, mxPath.getUrl());
            return ;
        }

        String page = mxPath.getPath();

        Postcard post = ARouter.getInstance().build(page);

        // Every query parameter is passed to the target as a String extra under its own key, so
        // numbers or booleans arrive as text.
        if (mxPath.getParams() != null && !mxPath.getParams().isEmpty()) {
            for (Map.Entry<String, String> entry : mxPath.getParams().entrySet()) {
                post.withString(entry.getKey(), entry.getValue());
            }
        }
        // Exceptions from navigation are caught here and not passed on to route's caller.
        try {
            post.navigation(ActivityStack.INSTANCE.getTopActivity());
        } catch (Exception e) {}
    }

    /**
     * 跳转微信小程序
     */
    public static void launchMiniProgram(Map<String, String> params) {
        if (params == null) {
            return ;
        }
        String programType = params.get("programType");
        String programId = params.get("programId");
        String programApp = params.get("programApp");
        // Both programId and programApp are required; programType and path may be absent, and only
        // a programApp of "wx", in any letter case, launches anything.
        if (TextUtils.isEmpty(programId) || TextUtils.isEmpty(programApp)) {
            return ;
        }
        String path = params.get("path");

        if ("wx".equalsIgnoreCase(programApp)) {
            IWXAPI api = WXAPIFactory.createWXAPI(AppContext.application, "YOUR_WECHAT_APP_ID");

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            // 原始id
            req.userName = programId;
            req.path = path;
            // 0为正式版、1 为测试版、2 为体验版，默认正式版
            int miniType = 0;
            // A non-numeric programType such as "abc" makes parseInt throw; the error is logged
            // and miniType stays 0, while "2" gives 2.
            try {
                if (!TextUtils.isEmpty(programType)) {
                    miniType = Integer.parseInt(programType);
                }
            } catch (Exception e) {
                LogUtil.errorTag(TAG, e.getMessage());
            }
            req.miniprogramType = miniType;
            api.sendReq(req);
        }
    }

    /**
     * 跳转原生web界面
     */
    public static void openWeb(String url) {
        // Used both for scheme web routes carrying redirect_uri and for every non-scheme url that
        // route receives.
        ARouter.getInstance().build(RouteTable.PagePaths.nativeWeb).withString("url", url)
                .navigation(ActivityStack.INSTANCE.getTopActivity());
    }

}
