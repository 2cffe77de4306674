/*
 * View contract for nearby recommendations that combines the store-map view methods with a count
 * display and a list display. A static helper fills in the list argument when it is omitted.
 */
package com.elsazo.omp.modules.recommend.home.contact;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.modules.recommend.model.RecommendDetailData;
import com.elsazo.omp.modules.store.contact.StoreMapContact;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface RecommendNearbyView extends StoreMapContact, MvpView {

    void showNearbyCount(int count);

    void displayNearbyRecommendations(@Nullable List<RecommendDetailData> list);

    /**
     * Applies the default arguments of {@link #displayNearbyRecommendations}.
     */
    public final static class RecommendNearbyViewDefaults {

        /**
         * Bit 1 of mask marks list as omitted, so null is passed on instead; a non-null
         * superHandle always throws.
         */
        public static void displayNearbyRecommendations$default(RecommendNearbyView view, List list, int mask, Object superHandle) {
            if (superHandle != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: displayNearbyRecommendations");
            }
            if ((mask & 1) != 0) {
                list = null;
            }
            view.displayNearbyRecommendations(list);
        }
    }
}
