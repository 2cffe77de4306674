/*
 * Process-wide cache of permission info backed by PreferenceService: the static field is loaded
 * lazily from the stored property on first read and written through on every save.
 */
package com.elsazo.omp.modules.account;

import com.alibaba.fastjson.JSON;
import com.elsazo.mxbase.utils.LogUtil;
import com.elsazo.omp.base.AppConfig;
import com.elsazo.omp.base.service.common.PreferenceService;
import com.elsazo.omp.modules.common.model.UserPermissionInfo;
import com.elsazo.service.ServiceLocator;

public class PermissionSession {

    // 保存用户权限信息
    public static final String PERMISSION_KEY = "key_user_permission_info";

    public static UserPermissionInfo cachedPermissionInfo;

    public static UserPermissionInfo getPermissionInfo() {
        // While nothing is stored, every call retries the load.
        if (cachedPermissionInfo == null) {
            loadPermissionInfo();
        }
        // Never returns null; the empty fallback object is not cached, so each call creates a new
        // one.
        return cachedPermissionInfo == null ? new UserPermissionInfo() : cachedPermissionInfo;
    }

    public static void loadPermissionInfo() {
        UserPermissionInfo userPermissionInfo = (UserPermissionInfo) ServiceLocator.getService(PreferenceService.class)
                .getProperty(PERMISSION_KEY);
        // A missing stored value leaves the cached field unchanged.
        if (userPermissionInfo != null) {
            if (AppConfig.getInstance().isDebuggable()) {
                LogUtil.debugTag("test", "cache userFunInfo: " + JSON.toJSONString(userPermissionInfo));
            }
            cachedPermissionInfo = userPermissionInfo;
        }
    }

    public static void savePermissionInfo(UserPermissionInfo permissionInfo) {
        // Saving null clears the cached field and also passes null to saveProperty, so the next
        // read falls back to an empty UserPermissionInfo.
        cachedPermissionInfo = permissionInfo;
        ServiceLocator.getService(PreferenceService.class).saveProperty(PERMISSION_KEY, permissionInfo);
    }
}
