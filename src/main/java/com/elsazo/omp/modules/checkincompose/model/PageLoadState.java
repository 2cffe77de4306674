/*
 * Page loading states, with failure split into network and business errors.
 */
package com.elsazo.omp.modules.checkincompose.model;

public enum PageLoadState {
    LOADING,
    SUCCESS,
    ERROR_NETWORK,
    ERROR_BUSINESS
}
