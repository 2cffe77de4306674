/*
 * Callback that receives a non-null list of T or its subtypes, plus an optional city string.
 */
package com.elsazo.omp.modules.poi.contact.search;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SearchResultCallback<T> {

    void onSearchResults(@NotNull List<? extends T> list, @Nullable String city);
}
