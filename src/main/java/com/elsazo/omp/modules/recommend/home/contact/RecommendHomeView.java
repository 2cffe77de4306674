package com.elsazo.omp.modules.recommend.home.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.recommend.list.model.net.RecommendListRequest;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RecommendHomeView extends BasePresenter {

    void fetchRecommendLocations(@NotNull RecommendListRequest request, boolean byCity);

    /**
     * Either code may be null, and implementations must tolerate that.
     */
    void getCityShopCount(@Nullable String cityCode, @Nullable String adCode);

    /**
     * Applies the default arguments of {@link #fetchRecommendLocations}.
     */
    public final static class RecommendHomeViewDefaults {

        /**
         * Bit 2 of mask marks byCity as omitted, so it defaults to false; the request is never
         * defaulted and must be supplied.
         */
        public static void fetchRecommendLocations$default(RecommendHomeView view, RecommendListRequest request, boolean byCity, int mask, Object superHandle) {
            if (superHandle != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchRecommendLocations");
            }
            if ((mask & 2) != 0) {
                byCity = false;
            }
            view.fetchRecommendLocations(request, byCity);
        }
    }
}
