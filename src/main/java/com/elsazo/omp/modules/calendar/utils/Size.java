/*
 * Immutable pixel width and height pair in the data-class pattern, with positional accessors, copy
 * for derived values, and value equality, hash and text form over both fields.
 */
package com.elsazo.omp.modules.calendar.utils;

import androidx.annotation.Px;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(
        parameters = 0
)
public final class Size {

    public final int width;
    public final int height;
    public static final int $stable = 0;

    public Size(@Px int width, @Px int height) {
        this.width = width;
        this.height = height;
    }

    // Copies the size, taking the original value for every bit set in mask
    public static Size copy$default(Size size, int width, int height, int mask, Object marker) {
        // Example: mask 2 keeps the original height and takes the passed width; mask 3 ignores
        // both arguments and returns an equal new copy.
        return size.copy((mask & 1) != 0 ? size.width : width, (mask & 2) != 0 ? size.height : height);
    }

    public final int component1() {
        return width;
    }

    public final int component2() {
        return height;
    }

    @NotNull
    public final Size copy(@Px int width, @Px int height) {
        return new Size(width, height);
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Size)) {
            return false;
        }
        Size size = (Size) other;
        // Width is checked first; height is compared only when the widths match.
        if (width != size.width) {
            return false;
        }
        return height == size.height;
    }

    @Override
    public int hashCode() {
        // Example: width 100 and height 50 give 100*31+50 = 3150. Equal sizes always hash alike.
        return width * 31 + height;
    }

    @Override
    @NotNull
    public String toString() {
        return "Size(width=" + width + ", height=" + height + ")";
    }

}
