/*
 * Generic contract that pairs a search taking optional query and city text with a setter for a
 * non-null callback typed to T.
 */
package com.elsazo.omp.modules.poi.contact;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.elsazo.omp.modules.poi.contact.search.SearchResultCallback;

public interface PoiSearchContract<T> {

    void searchByQuery(@Nullable String query, @Nullable String city);

    void setSearchCallback(@NotNull SearchResultCallback<T> callback);

}
