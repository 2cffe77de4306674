/*
 * Holds the credentials, security token, project id and endpoint used for VOD calls, plus a static
 * table mapping uppercase format names to MIME types. validate checks the required strings one at
 * a time and throws ValidatorException with the PARAMETER_ILLEGAL code on the first blank one, so
 * only one missing setting is reported per call.
 */
package com.huawei.upload.vod.client;

import com.huawei.upload.common.exception.ValidatorException;
import com.huawei.upload.common.util.ErrorEnum;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * VOD Sdk配置类
 *
 */
public class VodConfig {
    /**
     * One public, mutable map shared by all code in the process and filled once by the static
     * block; any caller can change its entries.
     */
    public static Map<String, String> contentTypeMap = new HashMap<>();

    /**
     * Only null maps to the OTHER entry; any key not in the map, such as lowercase "mp4", returns
     * null because the lookup is exact and case-sensitive.
     */
    public static String getCoverContentType(String type) {
        if (type == null) {
            return contentTypeMap.get("OTHER");
        }
        return contentTypeMap.get(type);
    }

    /**
     * Performs the same lookup on the same map as getCoverContentType, so e.g. "JPG" returns
     * image/jpeg here too.
     */
    public static String getVideoContentType(String type) {
        if (type == null) {
            return contentTypeMap.get("OTHER");
        }
        return contentTypeMap.get(type);
    }

    static {
        // Keys are uppercase format names; OTHER is the entry the lookup methods return for a null
        // type.
        contentTypeMap.put("MP4", "video/mp4");
        contentTypeMap.put("MOV", "video/quicktime");
        contentTypeMap.put("MXF", "application/mxf");
        contentTypeMap.put("TS", "video/mp2t");
        contentTypeMap.put("MPG", "video/mpeg");
        contentTypeMap.put("JPG", "image/jpeg");
        contentTypeMap.put("PNG", "image/png");
        contentTypeMap.put("OTHER", "application/octet-stream");
    }

    /**
     * 用户AK
     */
    private String ak;

    /**
     * 区域信息
     */
    private String endPoint;

    /**
     * 项目Id
     */
    private String projectId;

    /**
     * 用户身份认证的临时安全凭证
     */
    private String securitytoken;

    /**
     * 用户SK
     */
    private String sk;

    public String getRequestUrl() {
        if (!this.endPoint.startsWith("http")) {
            return "https://" + this.endPoint;
        }
        return this.endPoint;
    }

    /**
     * Checks run in the order AK, SK, security token, project id, endpoint; a blank security token
     * fails even when AK and SK are present.
     */
    public void validate() {
        // 校验基础配置
        if (StringUtils.isBlank(ak)) {
            throw new ValidatorException(ErrorEnum.PARAMETER_ILLEGAL.getCode(), "Please configure your AK !");
        }

        if (StringUtils.isBlank(sk)) {
            throw new ValidatorException(ErrorEnum.PARAMETER_ILLEGAL.getCode(), "Please configure your SK");
        }

        if (StringUtils.isBlank(securitytoken)) {
            throw new ValidatorException(ErrorEnum.PARAMETER_ILLEGAL.getCode(), "Please configure your security token");
        }
        if (StringUtils.isBlank(projectId)) {
            throw new ValidatorException(ErrorEnum.PARAMETER_ILLEGAL.getCode(), "Please configure your projectId");
        }

        if (StringUtils.isBlank(endPoint)) {
            throw new ValidatorException(ErrorEnum.PARAMETER_ILLEGAL.getCode(), "Please configure the endPoint of MTS");

        }
    }

    public String getAk() {
        return ak;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getSecuritytoken() {
        return securitytoken;
    }

    public String getSk() {
        return sk;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setSecuritytoken(String securitytoken) {
        this.securitytoken = securitytoken;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

}
