/*
 * Contract for a view that shows one overseas section. It toggles a loading state and can be told
 * to reload. It renders either a single card at a position or a whole list of items, and it
 * receives taps on a card's tab details. DefaultImpls lets callers leave out the loading flag
 * through bit 0 of a mask.
 */
package com.elsazo.omp.modules.main.fragment.home.overseas;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.modules.common.model.CardDataItem;
import com.elsazo.omp.modules.main.common.MainBaseItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OverseasSectionView extends MvpView {
    void showLoading(boolean show);

    void reload();

    void showCard(@Nullable CardDataItem item, int position);

    void showItems(@NotNull List<? extends MainBaseItem> items);

    void onTabDetailClick(@NotNull CardDataItem.TabDetailItem item);

    final class DefaultImpls {
        /**
         * If bit 0 of mask is set, show becomes false. Any non-null marker throws instead of
         * calling through.
         */
        public static void showLoading$default(OverseasSectionView overseasSectionView, boolean show, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoading");
            }
            // Mask 1 with show true still calls showLoading(false), while mask 0 keeps the
            // caller's value.
            if ((mask & 1) != 0) {
                show = false;
            }
            overseasSectionView.showLoading(show);
        }
    }
}
