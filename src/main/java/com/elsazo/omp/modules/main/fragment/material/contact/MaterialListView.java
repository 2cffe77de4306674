/*
 * Declares what a material list screen must do for its presenter: switch loading and empty states,
 * refresh, report changed item ranges and finished load-more pages, and supply the shop it lists
 * for. Default methods let callers leave out trailing arguments. Each one routes through a
 * DefaultImpls helper, which reads a bit mask to pick which arguments take their default and then
 * calls the full abstract method. Implementers therefore only write the full forms.
 */
package com.elsazo.omp.modules.main.fragment.material.contact;

import com.elsazo.mxbase.mvp.MvpView;
import com.elsazo.omp.modules.shop.model.ShopData;

import org.jetbrains.annotations.Nullable;

public interface MaterialListView extends MvpView {
    void hideLoading();

    void needRefresh(boolean refresh);

    void notifyListChange(int position, int count, @Nullable Object payload);

    void onLoadMoreDone(boolean success);

    void showEmpty(@Nullable Boolean show);

    void showLoading(@Nullable Boolean show);

    @Nullable
    ShopData getShopData();

    // Default-argument helpers: a set bit in mask selects that parameter's default value.
    final class DefaultImpls {
        /**
         * Throws when marker is non-null; every shorthand method in this interface passes null, so
         * it never throws from them.
         */
        public static void needRefresh$default(MaterialListView view, boolean refresh, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: needRefresh");
            }
            view.needRefresh((mask & 1) != 0 ? true : refresh);
        }

        public static void notifyListChange$default(MaterialListView view, int position, int count, Object payload, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: notifyListChange");
            }
            // Bit 2 selects a count of 0 and bit 4 a null payload, while position has no default
            // and is always passed through.
            view.notifyListChange(position, (mask & 2) != 0 ? 0 : count, (mask & 4) != 0 ? null : payload);
        }

        public static void onLoadMoreDone$default(MaterialListView view, boolean success, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onLoadMoreDone");
            }
            view.onLoadMoreDone((mask & 1) != 0 ? true : success);
        }

        public static void showEmpty$default(MaterialListView view, Boolean show, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showEmpty");
            }
            // The default is Boolean.TRUE, so showEmpty() still reaches the view as true even
            // though it passes null.
            view.showEmpty((mask & 1) != 0 ? Boolean.TRUE : show);
        }

        public static void showLoading$default(MaterialListView view, Boolean show, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoading");
            }
            view.showLoading((mask & 1) != 0 ? Boolean.TRUE : show);
        }
    }

    // The calls that leave arguments out, through DefaultImpls' defaults.
    default void needRefresh() {
        DefaultImpls.needRefresh$default(this, true, 1, null);
    }

    default void notifyListChange(int position) {
        // Mask 6 is bits 2 and 4, so notifyListChange(5) becomes notifyListChange(5, 0, null).
        DefaultImpls.notifyListChange$default(this, position, 0, null, 6, null);
    }

    default void notifyListChange(int position, int count) {
        // Mask 4 sets only the payload bit, so notifyListChange(5, 3) becomes notifyListChange(5,
        // 3, null).
        DefaultImpls.notifyListChange$default(this, position, count, null, 4, null);
    }

    default void onLoadMoreDone() {
        DefaultImpls.onLoadMoreDone$default(this, true, 1, null);
    }

    default void showEmpty() {
        DefaultImpls.showEmpty$default(this, null, 1, null);
    }

    default void showLoading() {
        DefaultImpls.showLoading$default(this, null, 1, null);
    }
}
