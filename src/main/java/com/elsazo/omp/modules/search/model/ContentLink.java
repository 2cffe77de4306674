/*
 * Serializable holder for one link string and its type string, with plain accessors and no
 * validation; SearchContentItem keeps a list of these.
 */
package com.elsazo.omp.modules.search.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ContentLink implements Serializable {
    @Nullable
    private String link;
    @Nullable
    private String type;

    @Nullable
    public final String getLink() {
        return link;
    }

    @Nullable
    public final String getType() {
        return type;
    }

    public final void setLink(@Nullable String link) {
        this.link = link;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }
}
