package com.elsazo.omp.modules.common.adapter;

/**
 * Adapter 标准 ViewType 常量。
 */
public interface AdapterViewTypes {

    /**
     * Values must stay distinct so item rows and header rows can be told apart.
     */
    int VIEW_TYPE_ITEM = 0;

    /** 分组头部 */
    int VIEW_TYPE_HEADER = 1;
}
