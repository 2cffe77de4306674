/*
 * Lets a component be told to reload its content.
 */
package com.elsazo.omp.modules.main.common;

public interface Refreshable {
    void refresh();
}
