/*
 * Defines two int flag constants, LEVEL_A and LEVEL_B, as hex values.
 */
package com.elsazo.omp.modules.test;

public interface TestLevelConstants {
    int LEVEL_A = 0x0001;
    int LEVEL_B = 0x0002;
}
