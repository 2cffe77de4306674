/*
 * Callback with a single no-argument method, usable as a lambda.
 */
package com.elsazo.omp.modules.checkin.service;

public interface ActionListener {
    void onAction();
}
