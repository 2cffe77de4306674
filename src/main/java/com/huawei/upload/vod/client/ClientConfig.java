/*
 * Holds mutable proxy settings written through setters and read through getters, with validate as
 * the only check. A null or blank host means no proxy, and then the port is ignored; user name and
 * password are never checked, even when a host is set.
 */
package com.huawei.upload.vod.client;

import com.huawei.upload.common.exception.ValidatorException;
import com.huawei.upload.common.util.ErrorEnum;

import org.apache.commons.lang3.StringUtils;

/**
 * Client settings: the HTTP proxy that OBS requests go through.
 */
public class ClientConfig {

    private String proxyHost;

    private int proxyPort;

    private String proxyUserName;

    private String proxyPassword;

    /**
     * A proxy host needs a port in 1..65535.
     */
    public void validate() {
        // Example: host "p" with port 0 (the default when the setter was never called) or 70000
        // throws; port 8080 passes; any port passes when the host is blank.
        if (StringUtils.isNotBlank(proxyHost) && (proxyPort <= 0 || proxyPort > 65535)) {
            throw new ValidatorException(ErrorEnum.PARAMETER_ILLEGAL.getCode(), "Please configure a valid proxy port");
        }
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public int getProxyPort() {
        return proxyPort;
    }

    public String getProxyUserName() {
        return proxyUserName;
    }

    public String getProxyPassword() {
        return proxyPassword;
    }

    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    public void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }

    public void setProxyUserName(String proxyUserName) {
        this.proxyUserName = proxyUserName;
    }

    public void setProxyPassword(String proxyPassword) {
        this.proxyPassword = proxyPassword;
    }
}
