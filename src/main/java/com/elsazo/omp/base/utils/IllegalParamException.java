/*
 * A checked exception that carries only a message. Callers throw it to report an invalid
 * parameter, and the compiler forces it to be handled.
 */
package com.elsazo.omp.base.utils;

/**
 * 参数错误Exception
 */
public class IllegalParamException extends Exception {

    /**
     * field serialVersionUID
     */
    private static final long serialVersionUID = -3863817549360722838L;

    /**
     * Constructor
     */
    public IllegalParamException(String message) {
        super(message);
    }
}
