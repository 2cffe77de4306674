package com.elsazo.omp.modules.qrcode.scan;

import com.elsazo.omp.base.inter.LoadingView;

import org.jetbrains.annotations.Nullable;

public interface QrScanNavigator extends LoadingView {
    void showCodeResult(@Nullable Integer nativePage, @Nullable String url);

    void openNewPage(@Nullable String url, boolean skipRoute);

    /**
     * Applies the default arguments of {@link #openNewPage}.
     */
    public final static class QrScanNavigatorDefaults {

        /**
         * Bit 2 of mask marks skipRoute as omitted, so it falls back to false; url is always
         * passed through as given.
         */
        public static void openNewPage$default(QrScanNavigator navigator, String url, boolean skipRoute, int mask, Object superHandle) {
            if (superHandle != null) {
                // A non-null superHandle is rejected before any default is applied.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openNewPage");
            }
            if ((mask & 2) != 0) {
                skipRoute = false;
            }
            navigator.openNewPage(url, skipRoute);
        }
    }
}
