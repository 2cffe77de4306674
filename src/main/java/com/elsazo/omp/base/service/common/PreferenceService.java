/*
 * Declares a keyed store of Serializable values, with reads that take an optional default, plus
 * save and delete by key.
 */
package com.elsazo.omp.base.service.common;

import com.elsazo.service.ServiceHandle;

import java.io.Serializable;

public interface PreferenceService extends ServiceHandle {

    <T> T getProperty(String key);

    <T> T getProperty(String key, T defaultValue);

    void saveProperty(String key, Serializable serializable);

    void deleteProperty(String key);
}
