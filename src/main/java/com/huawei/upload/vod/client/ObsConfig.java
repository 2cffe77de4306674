/*
 * Holds the OBS endpoint plus the part size and concurrency level, whose setters clamp values to a
 * lower bound.
 */
package com.huawei.upload.vod.client;

import com.huawei.upload.common.exception.ValidatorException;
import com.huawei.upload.common.util.ErrorEnum;

import org.apache.commons.lang3.StringUtils;

/**
 * OBS Sdk配置类
 *
 */
public class ObsConfig {
    /**
     * Defaults to 0; the setter turns any negative value into 0.
     */
    private int concurrencyLevel = 0;

    private String endPoint;

    /**
     * Defaults to 5; the setter raises anything below 5 to 5, e.g. 3 becomes 5 and 8 stays 8.
     */
    private int partSize = 5;

    public String getRequestUrl() {
        if (!this.endPoint.startsWith("http")) {
            return "https://" + this.endPoint;
        }
        return this.endPoint;
    }

    /**
     * Only the endpoint is checked; null, empty and whitespace-only values all fail.
     */
    public void obsValidate() {
        // 校验基础配置
        if (StringUtils.isBlank(endPoint)) {
            throw new ValidatorException(ErrorEnum.PARAMETER_ILLEGAL.getCode(), "Please configure the endPoint of OBS");
        }
    }

    public int getConcurrencyLevel() {
        return concurrencyLevel;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public int getPartSize() {
        return partSize;
    }

    public void setConcurrencyLevel(int concurrencyLevel) {
        this.concurrencyLevel = concurrencyLevel < 0 ? 0 : concurrencyLevel;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setPartSize(int partSize) {
        this.partSize = partSize < 5 ? 5 : partSize;
    }

}
