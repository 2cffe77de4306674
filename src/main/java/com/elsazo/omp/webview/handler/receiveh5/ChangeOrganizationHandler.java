/*
 * Receives an organization or shop switch from the page, parses its JSON into an OrganizationInfo,
 * and passes the fields to the one listener registered through registeredOnceListener. That
 * listener is held in a static weak reference shared by all handler instances, so a later
 * registration replaces an earlier one and a collected listener is silently skipped. Nothing is
 * ever sent back through the callback, and parse failures are only logged.
 */
package com.elsazo.omp.webview.handler.receiveh5;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.log.LogFacade;
import com.elsazo.mxjsbridge.BridgeHost;
import com.elsazo.mxjsbridge.JsCallback;
import com.elsazo.mxjsbridge.handler.JsBridgeHandler;
import com.elsazo.omp.modules.common.model.UserInfo;
import com.elsazo.omp.webview.handler.base.BaseHandler;

import java.lang.ref.WeakReference;
import java.util.List;

@JsBridgeHandler(name = "ChangeOrganization")
public class ChangeOrganizationHandler extends BaseHandler {
    private static final String TAG = "ChangeOrganization";

    /**
     * Volatile so that a registration made on one thread is seen by the thread running the
     * handler. Weak so that this class does not keep the listener alive. Null until the first
     * registration.
     */
    private static volatile WeakReference<OrganizationListener> onceCallback = null;

    @Override
    public void handler(BridgeHost host, String data, JsCallback callback) {
        LogFacade.info(TAG, "切换组织：data:" + data);
        // With no registered listener there is nobody to notify, so the payload is not even
        // parsed; a null or empty payload is dropped the same way.
        if (onceCallback == null || TextUtils.isEmpty(data)) {
            return;
        }

        try {
            JSONObject jsonObject = JSON.parseObject(data);
            final OrganizationInfo info = parseOrganizationInfo(jsonObject);
            // Only a payload yielding both an id and a name is forwarded; e.g. {"shopId":"7"}
            // without shopName leaves both null and is ignored.
            if (info.isValid()) {
                notifyListeners(info);
            }
        } catch (Exception e) {
            LogFacade.error(TAG, "解析数据失败", 1);
        }
    }

    private void notifyListeners(OrganizationInfo info) {
        LogFacade.info(TAG, "通知切换组织成功:" + info);
        // get() returns null once the weakly held listener has been garbage collected, and in that
        // case the change is dropped.
        if (onceCallback != null) {
            OrganizationListener listener = onceCallback.get();
            if (listener != null) {
                LogFacade.info(TAG, "通知具体组织：" + listener.getClass().getName());
                listener.onOrganizationChanged(info.organizationId, info.organizationName, info.functionalTypeId,
                        info.queryType, info.isVirtual, info.organizationChain);
            }
        }
    }

    /**
     * Accepts two payload shapes: an organization with organizationId and organizationName plus
     * optional extra fields, or a shop whose shopId and shopName fill the same id and name fields.
     * If neither key pair is present, the returned info stays empty and fails isValid().
     */
    private OrganizationInfo parseOrganizationInfo(JSONObject jsonObject) {
        OrganizationInfo info = new OrganizationInfo();

        // The organization shape wins when both key pairs are present; getInteger leaves isVirtual
        // null when its key is absent.
        if (jsonObject.containsKey("organizationId") && jsonObject.containsKey("organizationName")) {
            info.organizationId = jsonObject.getString("organizationId");
            info.organizationName = jsonObject.getString("organizationName");
            info.functionalTypeId = jsonObject.getString("functionalTypeId");
            info.queryType = jsonObject.getString("queryType");
            info.isVirtual = jsonObject.getInteger("isVirtual");
            // The fields set above stay in place even when the chain cannot be read.
            try {
                // 有的组织切换的时候orgArr可能为null，这里兼容一下
                info.organizationChain = jsonObject.getJSONArray("orgArr").toJavaList(UserInfo.OrganizationChain.class);
            } catch (Exception e) {
                // 解析orgArr失败时忽略
            }

        } else if (jsonObject.containsKey("shopId") && jsonObject.containsKey("shopName")) {
            // Shop payloads carry no type, query, virtual or chain data, so those listener
            // arguments stay null.
            info.organizationId = jsonObject.getString("shopId");
            info.organizationName = jsonObject.getString("shopName");
        }

        return info;
    }

    /**
     * Replaces any previous listener. Only the most recent one is notified, and only while other
     * code still holds it strongly.
     */
    public static void registeredOnceListener(final OrganizationListener listener) {
        onceCallback = new WeakReference<>(listener);
    }

    public interface OrganizationListener {
        void onOrganizationChanged(String organizationId, String organizationName, String functionalTypeId,
                                   String queryType, Integer isVirtual, List<UserInfo.OrganizationChain> organizationChain);
    }

    /**
     * Flat holder for one parsed payload; any of its fields may be null.
     */
    public static class OrganizationInfo {
        public String organizationId;
        public String organizationName;
        public String functionalTypeId;
        public String queryType;
        public Integer isVirtual;
        public List<UserInfo.OrganizationChain> organizationChain;

        public boolean isValid() {
            // TextUtils.isEmpty treats null and empty alike, so both id and name must be
            // non-empty.
            return !TextUtils.isEmpty(organizationId) && !TextUtils.isEmpty(organizationName);
        }

        @Override
        public String toString() {
            return "OrganizationInfo{" +
                    "organizationId='" + organizationId + '\'' +
                    ", organizationName='" + organizationName + '\'' +
                    ", functionalTypeId='" + functionalTypeId + '\'' +
                    ", queryType='" + queryType + '\'' +
                    ", isVirtual=" + isVirtual +
                    ", organizationChain=" + organizationChain +
                    '}';
        }
    }

}
