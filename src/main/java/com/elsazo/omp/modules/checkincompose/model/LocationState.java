/*
 * Three states of a location lookup: loading, failed or success.
 */
package com.elsazo.omp.modules.checkincompose.model;

public enum LocationState {
    LOADING,
    FAILED,
    SUCCESS
}
