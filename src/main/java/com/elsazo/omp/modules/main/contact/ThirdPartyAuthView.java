package com.elsazo.omp.modules.main.contact;

import org.jetbrains.annotations.NotNull;

/**
 * Starts authorization. The app code, card tag and tab content tag are all required.
 */
public interface ThirdPartyAuthView {
    void launchAuth(@NotNull String appCode, @NotNull String cardTag, @NotNull String tabContentTag);
}
