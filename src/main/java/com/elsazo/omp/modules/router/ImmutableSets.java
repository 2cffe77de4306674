/*
 * Builds a read-only set from an array, refusing null and repeated elements.
 */
package com.elsazo.omp.modules.router;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class ImmutableSets {
    public static Set toUnmodifiableSet(Object[] items) {
        HashSet set = new HashSet(items.length);
        // checks and adds for all elements
        for (Object item : items) {
            Objects.requireNonNull(item);
            // add returns false for an element already present, so a repeat throws
            // IllegalArgumentException instead of being silently merged.
            if (!set.add(item)) {
                throw new IllegalArgumentException("duplicate element: " + item);
            }
        }
        return Collections.unmodifiableSet(set);
    }
}
