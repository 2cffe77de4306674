/*
 * Declares what the main material page must offer its presenter. That covers a
 * RecyclerView.RecycledViewPool and tab adapter, top tabs and bottom data, and loading and empty
 * states with an empty type. It also covers print detail and print loading, the results of marking
 * an item used or abandoned, and the shop in use. As in MaterialListView, shorthand default
 * methods pass a bit mask to DefaultImpls, which swaps in defaults for masked arguments and calls
 * the full method.
 */
package com.elsazo.omp.modules.main.fragment.material.contact;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.modules.main.common.MainEmptyType;
import com.elsazo.omp.modules.main.fragment.material.model.BottomData;
import com.elsazo.omp.modules.main.fragment.material.widght.ScrollHideButtonListener;
import com.elsazo.omp.modules.main.fragment.material.widght.TopTabLayout;
import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialPrintData;
import com.elsazo.omp.modules.shop.model.ShopData;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface MaterialPageView extends MvpView {
    @Nullable
    RecyclerView.RecycledViewPool getRecycledViewPool();

    /**
     * Returns the tab adapter typed as ScrollHideButtonListener, so callers see only that
     * listener's methods.
     */
    @Nullable
    ScrollHideButtonListener getTabAdapter();

    void showOutOfRangeTip();

    void onShopLoaded();

    /**
     * position identifies the item the result is about; message may be null, or empty when it
     * comes from the one-argument form.
     */
    void onAbandonCallBack(int position, @Nullable String message);

    void onUsedCallBack(int position, @Nullable String message);

    void refreshTabs();

    void setTopTabs(@Nullable List<TopTabLayout.TabData> tabs);

    void showBottom(@Nullable BottomData bottomData);

    void showEmpty(boolean show, @Nullable MainEmptyType mainEmptyType);

    void showLoading(@Nullable Boolean show);

    void showPrintDetail(@Nullable MaterialPrintData materialPrintData);

    void showPrintLoading(@Nullable Boolean show);

    @Nullable
    ShopData getShopData();

    // Default-argument helpers: a set bit in mask selects that parameter's default value.
    final class DefaultImpls {
        public static void onAbandonCallBack$default(MaterialPageView view, int position, String message, int mask, Object marker) {
            // A non-null marker throws; the shorthand methods below all pass null.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onAbandonCallBack");
            }
            // A masked message becomes an empty string rather than null, so
            // onAbandonCallBack(position) hands the view a non-null message.
            view.onAbandonCallBack(position, (mask & 2) != 0 ? "" : message);
        }

        public static void onUsedCallBack$default(MaterialPageView view, int position, String message, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onUsedCallBack");
            }
            view.onUsedCallBack(position, (mask & 2) != 0 ? "" : message);
        }

        public static void showEmpty$default(MaterialPageView view, boolean show, MainEmptyType mainEmptyType, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showEmpty");
            }
            // Bit 1 selects show = true and bit 2 a null empty type, and the two bits act
            // independently.
            view.showEmpty((mask & 1) != 0 ? true : show, (mask & 2) != 0 ? null : mainEmptyType);
        }

        public static void showLoading$default(MaterialPageView view, Boolean show, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoading");
            }
            view.showLoading((mask & 1) != 0 ? Boolean.TRUE : show);
        }

        public static void showPrintLoading$default(MaterialPageView view, Boolean show, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showPrintLoading");
            }
            view.showPrintLoading((mask & 1) != 0 ? Boolean.TRUE : show);
        }
    }

    // The calls that leave arguments out, through DefaultImpls' defaults.
    default void onAbandonCallBack(int position) {
        // Mask 2 covers only the message, so onAbandonCallBack(4) becomes onAbandonCallBack(4)
        // with an empty message.
        DefaultImpls.onAbandonCallBack$default(this, position, null, 2, null);
    }

    default void onUsedCallBack(int position) {
        DefaultImpls.onUsedCallBack$default(this, position, null, 2, null);
    }

    default void showEmpty() {
        // Mask 3 sets both bits, so showEmpty() becomes showEmpty(true, null) whatever value is
        // passed as show.
        DefaultImpls.showEmpty$default(this, true, null, 3, null);
    }

    default void showEmpty(boolean show) {
        // Mask 2 keeps the given show and defaults only the type, so showEmpty(false) becomes
        // showEmpty(false, null).
        DefaultImpls.showEmpty$default(this, show, null, 2, null);
    }

    default void showLoading() {
        // The null argument is replaced with Boolean.TRUE because bit 1 is set.
        DefaultImpls.showLoading$default(this, null, 1, null);
    }

    default void showPrintLoading() {
        DefaultImpls.showPrintLoading$default(this, null, 1, null);
    }
}
