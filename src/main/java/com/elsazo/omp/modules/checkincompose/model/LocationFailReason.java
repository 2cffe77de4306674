/*
 * The two ways locating can fail: by coordinate or by address.
 */
package com.elsazo.omp.modules.checkincompose.model;

public enum LocationFailReason {
    COORDINATE,
    ADDRESS
}
