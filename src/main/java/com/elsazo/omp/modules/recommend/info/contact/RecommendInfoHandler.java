/*
 * Detail view contract that adds to the base info view a way to display non-null recommendation
 * detail data.
 */
package com.elsazo.omp.modules.recommend.info.contact;

import com.elsazo.omp.base.inter.BaseInfoView;
import com.elsazo.omp.modules.recommend.model.RecommendDetailData;

import org.jetbrains.annotations.NotNull;

public interface RecommendInfoHandler extends BaseInfoView {
    void displayDetail(@NotNull RecommendDetailData detailData);
}
