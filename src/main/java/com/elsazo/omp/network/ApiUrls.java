/*
 * Joins the picked host with path settings read from string resources.
 */
package com.elsazo.omp.network;

import com.elsazo.omp.R;
import com.elsazo.omp.base.AppContext;

/**
 * The server's address and the pages it serves. The address is a setting (res/values/config.xml,
 * {@code omp_host}), not code.
 */
public final class ApiUrls {

    /** 隐私政策 */
    public static final String PRIVACY_POLICY_URL = getOmpHost() + setting(R.string.omp_privacy_policy_path);

    /** 用户服务协议 */
    public static final String SERVICE_AGREEMENT_URL = getOmpHost() + setting(R.string.omp_service_agreement_path);

    /**
     * Aliases holding the same strings as the two fields above.
     */
    public static final String PRIVACY_POLICY_PRIVACY_URL = PRIVACY_POLICY_URL;

    public static final String PRIVACY_POLICY_USER_URL = SERVICE_AGREEMENT_URL;

    private ApiUrls() {
    }

    /**
     * The server's base address (of the environment picked on the debug panel), ending with "/".
     */
    public static String getOmpHost() {
        String host = EnvSwitch.getHost();
        // A host given as "x" becomes "x/"; one already ending in "/" is kept as it is.
        return host.endsWith("/") ? host : host + "/";
    }

    /**
     * Unlike the final fields, which take the host once when the class loads, this reads the host
     * again on every call.
     */
    public static String getUploadUrl() {
        return getOmpHost() + setting(R.string.omp_upload_path);
    }

    private static String setting(int id) {
        return AppContext.application.getString(id);
    }
}
