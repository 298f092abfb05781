/*
 * Finds the first registered ResourceEncoder whose declared type covers a requested resource
 * class, searching entries in insertion order.
 */
package app.registry;

import com.bumptech.glide.load.ResourceEncoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class ResourceEncoderRegistry {

    public final ArrayList
        entries = new ArrayList<>();

    @Nullable
    public final synchronized <Z> ResourceEncoder<Z> getEncoder(@NonNull Class<Z> resourceClass) {
        int size = entries.size();
        for (int index = 0; index < size; ++index) {
            Entry<?> entry = (Entry<?>) entries.get(index);
            // Matches when the entry type equals the request or is a supertype of it; an entry for
            // Object matches anything, so earlier entries take precedence.
            if (entry.type.isAssignableFrom(resourceClass)) {
                return (ResourceEncoder<Z>) entry.encoder;
            }
        }
        // No match yields null rather than an exception.
        return null;
    }

    public static final class Entry<T> {

        public final Class<T>
            type;
        public final ResourceEncoder<T>
            encoder;

        public Entry(@NonNull Class<T> type, @NonNull ResourceEncoder<T> encoder) {
            this.type = type;
            this.encoder = encoder;
        }
    }
}
