/*
 * Serializable model holding two optional entries, a check-material entry and a print-info entry,
 * each a nested Data with a title and a jump URL. Every field starts null and is changed through
 * its setter, so callers must null-check both the entry and its strings before use.
 */
package com.elsazo.omp.modules.main.fragment.material.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class BottomData implements Serializable {
    public static final int $stable = 8;

    @Nullable
    private Data checkMaterial;

    @Nullable
    private Data printInfo;

    @Nullable
    public final Data getCheckMaterial() {
        return this.checkMaterial;
    }

    @Nullable
    public final Data getPrintInfo() {
        return this.printInfo;
    }

    public final void setCheckMaterial(@Nullable Data data) {
        this.checkMaterial = data;
    }

    public final void setPrintInfo(@Nullable Data data) {
        this.printInfo = data;
    }

    /**
     * Data is itself Serializable, which default Java serialization needs so that serializing a
     * BottomData also serializes both of its non-null entries.
     */
    @StabilityInferred(parameters = 0)
    public static final class Data implements Serializable {
        public static final int $stable = 8;

        @Nullable
        private String jumpUrl;

        @Nullable
        private String title;

        @Nullable
        public final String getJumpUrl() {
            return this.jumpUrl;
        }

        @Nullable
        public final String getTitle() {
            return this.title;
        }

        public final void setJumpUrl(@Nullable String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public final void setTitle(@Nullable String title) {
            this.title = title;
        }
    }
}
