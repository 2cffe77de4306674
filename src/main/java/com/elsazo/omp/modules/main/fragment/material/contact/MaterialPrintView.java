package com.elsazo.omp.modules.main.fragment.material.contact;

import com.elsazo.mxbase.mvp.BasePresenter;
import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialPrintData;
import com.elsazo.omp.modules.shop.model.ShopData;

import org.jetbrains.annotations.Nullable;

/**
 * Print contract for materials. It extends BasePresenter and keeps the shop it prints, marks used
 * and discards materials for.
 */
public interface MaterialPrintView extends BasePresenter {
    void refreshData(boolean force);

    void setShopData(@Nullable ShopData shopData);

    void discard(@Nullable MaterialPrintData materialPrintData);

    void print(@Nullable MaterialPrintData materialPrintData);

    void markUsed(@Nullable MaterialPrintData materialPrintData);

    @Nullable
    ShopData getShopData();

    // Default-argument helper: a set bit in mask selects that parameter's default value.
    final class DefaultImpls {
        public static void refreshData$default(MaterialPrintView presenter, boolean force, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshData");
            }
            // Bit 1 of mask makes force default to false, so a call that leaves force out never
            // forces. A non-null marker throws before this line.
            presenter.refreshData((mask & 1) != 0 ? false : force);
        }
    }
}
