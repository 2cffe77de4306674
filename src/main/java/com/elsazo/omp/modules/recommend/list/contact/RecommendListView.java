package com.elsazo.omp.modules.recommend.list.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.location.location.Location;

import org.jetbrains.annotations.Nullable;

public interface RecommendListView extends BasePresenter {
    void refreshData(@Nullable Location location, boolean loadAll);

    /**
     * The location may be null here, as it may be in refreshData.
     */
    void loadMore(@Nullable Location location);

    /**
     * Applies the default arguments of {@link #refreshData}.
     */
    public final static class RecommendListViewDefaults {

        /**
         * Bit 2 of mask marks loadAll as omitted, so it defaults to false; location is passed on
         * even when null.
         */
        public static void refreshData$default(RecommendListView view, Location location, boolean loadAll, int mask, Object superHandle) {
            if (superHandle != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshData");
            }
            if ((mask & 2) != 0) {
                loadAll = false;
            }

            view.refreshData(location, loadAll);
        }
    }
}
