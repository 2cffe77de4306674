/*
 * Integer load states for recommendation screens: idle, loading and empty.
 */
package com.elsazo.omp.modules.recommend;

public interface RecommendConstants {

    int STATE_IDLE = 0;
    int STATE_LOADING = 1;

    int STATE_EMPTY = 9;

}
