package com.elsazo.omp.modules.main.contact;

import org.jetbrains.annotations.NotNull;

/**
 * Reports a business event (its type, page and item) with the current location. All three are
 * required.
 */
public interface ThirdPartyAuthView {
    void reportEvent(@NotNull String action, @NotNull String page, @NotNull String item);
}
