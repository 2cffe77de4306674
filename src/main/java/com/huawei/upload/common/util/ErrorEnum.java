/*
 * Maps each error kind to the code string carried by exceptions, such as in ClientConfig.validate.
 */
package com.huawei.upload.common.util;

/**
 * Error codes of the VOD upload client.
 */
public enum ErrorEnum {
    PARAMETER_ILLEGAL("VOD.10053");

    private final String code;

    ErrorEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
