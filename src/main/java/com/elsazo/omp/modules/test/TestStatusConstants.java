/*
 * Defines four consecutive int constants, STATUS_A to STATUS_D, from 0 to 3.
 */
package com.elsazo.omp.modules.test;

public interface TestStatusConstants {

    int STATUS_A = 0;

    int STATUS_B = 1;

    int STATUS_C = 2;

    int STATUS_D = 3;
}
