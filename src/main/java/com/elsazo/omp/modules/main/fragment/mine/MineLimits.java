/*
 * Holds one implicitly static final int limit, set to 3.
 */
package com.elsazo.omp.modules.main.fragment.mine;

public interface MineLimits {
    int maxRetries = 3;
}
