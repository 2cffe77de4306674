/*
 * Answers getBusInfo with organization data for the page and ignores the request payload. The
 * static setters let other code override the organization fields. callBackUserInfo uses those
 * overrides only when both organizationId and organizationLevelName are non-empty; otherwise it
 * takes all five scalar fields from the logged-in user's UserInfo. The organization chain is
 * chosen separately. The statics are shared by every instance and keep their values until a setter
 * or resetData changes them.
 */
package com.elsazo.omp.webview.handler;

import android.text.TextUtils;

import com.elsazo.log.LogFacade;
import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.JsCallback;
import com.elsazo.mxjsbridge.handler.JsHandler;
import com.elsazo.mxjsbridge.model.JsResponse;
import com.elsazo.omp.modules.account.AccountService;
import com.elsazo.omp.modules.common.model.UserInfo;
import com.elsazo.omp.webview.handler.base.BaseHandler;
import com.elsazo.service.ServiceLocator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsHandler(name = "getBusInfo")
public class GetBusInfoHandler extends BaseHandler {
    /**
     * These override values are process-wide and are written only through the static setters
     * below.
     */
    private static String organizationLevelName;
    private static String organizationId;
    private static String functionalTypeId;
    private static String queryType;
    private static List<UserInfo.OrganizationChain> organizationChain;
    private static Integer isVirtual;

    private void callBackUserInfo(JsCallback callback) {
        Map<String, Object> busInfoData = new HashMap<>();
        UserInfo userInfo = ServiceLocator.getService(AccountService.class).getUserInfo();
        // Fall back to the logged-in user's data unless an organization was set explicitly
        if (TextUtils.isEmpty(organizationId) || TextUtils.isEmpty(organizationLevelName)) {
            busInfoData.put("organizationId", userInfo.getOrganizationId());
            busInfoData.put("organizationLevelName", userInfo.getOrganizationLevelName());
            busInfoData.put("functionalTypeId", userInfo.getFunctionalTypeId());
            busInfoData.put("queryType", userInfo.getQueryType());
            busInfoData.put("isVirtual", userInfo.getIsVirtual());

        } else {
            // The overrides are used as a group, so a caller that sets only the id and level name
            // sends null or empty functionalTypeId, queryType and isVirtual.
            busInfoData.put("organizationId", organizationId);
            busInfoData.put("organizationLevelName", organizationLevelName);
            busInfoData.put("functionalTypeId", functionalTypeId);
            busInfoData.put("queryType", queryType);
            busInfoData.put("isVirtual", isVirtual);
        }
        // A null list falls back to the user's chain, while an empty override list counts as set
        // and is sent as it is.
        if (organizationChain == null) {
            // If reading the user's chain throws, the exception is printed and the
            // "organizationChain" key is left out of the response.
            try {
                busInfoData.put("organizationChain", userInfo.getOrganizationChain());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            busInfoData.put("organizationChain", organizationChain);
        }
        String response = JsResponse.generateResponseString(busInfoData);
        LogFacade.info("ROWAN", "[回传 busInfo]:" + response);
        callback.respond(response);
    }

    /**
     * Setting the id and level name to empty strings makes the next call fall back to the user's
     * data. Setting the chain to null has the same effect for the chain.
     */
    public static void resetData() {
        organizationLevelName = "";
        organizationId = "";
        functionalTypeId = "";
        queryType = "";
        organizationChain = null;
    }

    public static void setFunctionalTypeId(String functionalTypeId) {
        GetBusInfoHandler.functionalTypeId = functionalTypeId;
    }

    public static void setIsVirtual(Integer isVirtual) {
        GetBusInfoHandler.isVirtual = isVirtual;
    }

    public static void setOrganizationChain(List<UserInfo.OrganizationChain> organizationChain) {
        GetBusInfoHandler.organizationChain = organizationChain;
    }

    public static void setOrganizationId(String organizationId) {
        GetBusInfoHandler.organizationId = organizationId;
    }

    public static void setOrganizationLevelName(String organizationLevelName) {
        GetBusInfoHandler.organizationLevelName = organizationLevelName;
    }

    public static void setQueryType(String queryType) {
        GetBusInfoHandler.queryType = queryType;
    }


    @Override
    public void handler(BridgeHost bridgeHost, String s, JsCallback jsCallback) {
        callBackUserInfo(jsCallback);
    }
}
