/*
 * Events for the store compose screen: eight payload-free events, each exposed as one shared
 * INSTANCE, and PreviewImageEvent, which carries an int index and behaves as a value. None of the
 * payload-free classes overrides equals, so they compare by identity. They match one another only
 * when the shared INSTANCE is used rather than a new object.
 */
package com.elsazo.omp.modules.store.compose;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StoreComposeEvent {
    @StabilityInferred(parameters = 0)
    final class CloseEvent implements StoreComposeEvent {
        public static final int $stable = 0;
        @NotNull
        public static final CloseEvent INSTANCE = new CloseEvent();
    }

    @StabilityInferred(parameters = 0)
    final class ClosePreview implements StoreComposeEvent {
        public static final int $stable = 0;
        @NotNull
        public static final ClosePreview INSTANCE = new ClosePreview();
    }

    @StabilityInferred(parameters = 0)
    final class DetailEvent implements StoreComposeEvent {
        public static final int $stable = 0;
        @NotNull
        public static final DetailEvent INSTANCE = new DetailEvent();
    }

    @StabilityInferred(parameters = 0)
    final class SelectStore implements StoreComposeEvent {
        public static final int $stable = 0;
        @NotNull
        public static final SelectStore INSTANCE = new SelectStore();
    }

    @StabilityInferred(parameters = 0)
    final class ExpandEvent implements StoreComposeEvent {
        public static final int $stable = 0;
        @NotNull
        public static final ExpandEvent INSTANCE = new ExpandEvent();
    }

    @StabilityInferred(parameters = 0)
    final class NavigateEvent implements StoreComposeEvent {
        public static final int $stable = 0;
        @NotNull
        public static final NavigateEvent INSTANCE = new NavigateEvent();
    }

    @StabilityInferred(parameters = 0)
    final class RefreshEvent implements StoreComposeEvent {
        public static final int $stable = 0;
        @NotNull
        public static final RefreshEvent INSTANCE = new RefreshEvent();
    }

    @StabilityInferred(parameters = 0)
    final class ShareEvent implements StoreComposeEvent {
        public static final int $stable = 0;
        @NotNull
        public static final ShareEvent INSTANCE = new ShareEvent();
    }

    @StabilityInferred(parameters = 0)
    final class PreviewImageEvent implements StoreComposeEvent {
        public static final int $stable = 0;
        
        /**
         * Any int is accepted with no range check here, so negative or too-large values reach the
         * consumer unchanged.
         */
        public final int index;

        public PreviewImageEvent(int index) {
            this.index = index;
        }

        /**
         * Bit 0 of mask keeps the event's own index and ignores the argument; obj is not read. For
         * example, with event.index = 2, copy$default(event, 9, 1, null) yields index 2, and mask
         * 0 yields index 9.
         */
        public static PreviewImageEvent copy$default(PreviewImageEvent event, int index, int mask, Object obj) {
            return event.copy((mask & 1) != 0 ? event.index : index);
        }

        public final int getIndex() {
            return index;
        }

        @NotNull
        public final PreviewImageEvent copy(int index) {
            // Always builds a new instance, even when the index is unchanged.
            return new PreviewImageEvent(index);
        }

        public final int component1() {
            return this.index;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) return true;
            if (!(o instanceof PreviewImageEvent)) return false;
            PreviewImageEvent that = (PreviewImageEvent) o;
            // Equality rests on index alone, so two separately built events for image 3 are equal.
            return index == that.index;
        }

        @Override
        public int hashCode() {
            // The index is the hash, which keeps equal events in the same bucket;
            // PreviewImageEvent(3) hashes to 3.
            return index;
        }

        @Override
        @NotNull
        public String toString() {
            // Index 4 renders as PreviewImage(index=4), without the Event suffix of the class
            // name.
            return "PreviewImage(index=" + index + ")";
        }
    }
}
