/*
 * Signals a failed check under the PARAMETER_ILLEGAL code. throwsException always throws, so code
 * after a call to it does not run.
 */
package com.huawei.upload.common.exception;

import com.huawei.upload.common.util.ErrorEnum;

/**
 * A configuration or argument check that failed.
 */
public class ValidatorException extends VodException {

    public ValidatorException(String errorCode, String message) {
        super(errorCode, message);
    }

    public static void throwsException(String message) {
        throw new ValidatorException(ErrorEnum.PARAMETER_ILLEGAL.getCode(), message);
    }
}
