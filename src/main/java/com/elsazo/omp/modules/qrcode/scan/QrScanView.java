/*
 * Presenter contract for a QR scan screen: displays a possibly null scan URL and handles non-null
 * raw scanned content.
 */
package com.elsazo.omp.modules.qrcode.scan;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface QrScanView extends BasePresenter {
    void showScanResult(@Nullable String url);

    void handleScanResult(@NotNull String content);
}
