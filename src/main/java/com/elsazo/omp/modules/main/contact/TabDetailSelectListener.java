/*
 * Callback for when a tab detail item of a card is selected.
 */
package com.elsazo.omp.modules.main.contact;

import com.elsazo.omp.modules.common.model.CardDataItem;

import org.jetbrains.annotations.NotNull;

public interface TabDetailSelectListener {

    void onTabDetailSelect(@NotNull CardDataItem.TabDetailItem item);
}
