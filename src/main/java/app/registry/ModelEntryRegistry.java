/*
 * Keeps decoder entries grouped under string keys, with the keys kept in first-seen order.
 * getEntries creates a key's list when needed and returns it for callers to fill. findTranscoders
 * scans every group for output classes reachable from a given input class.
 */
package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ModelEntryRegistry {

    public final ArrayList<String>
        keys = new ArrayList<>();
    public final HashMap<String, List<Entry<?, ?>>>
        entriesByKey = new HashMap<>();

    @NonNull
    public final synchronized List<Entry<?, ?>> getEntries(@NonNull String modelClass) {
        // contains is a linear scan; it keeps keys free of duplicates and in insertion order.
        if (!keys.contains(modelClass)) {
            keys.add(modelClass);
        }
        List<Entry<?, ?>> entries = entriesByKey.get(modelClass);
        if (entries == null) {
            entries = new ArrayList<>();
            entriesByKey.put(modelClass, entries);
        }
        // The stored list itself is returned, so entries added to it are seen by later lookups.
        return entries;
    }

    @NonNull
    public final synchronized ArrayList<Class<?>> findTranscoders(@NonNull Class<?> first, @NonNull Class<?> second) {
        ArrayList<Class<?>> result = new ArrayList<>();
        for (String key : keys) {
            List<Entry<?, ?>> entries = entriesByKey.get(key);
            if (entries == null) continue;
            for (Entry<?, ?> entry : entries) {
                // Example: an entry from Object to Bitmap matches first String and second Object,
                // since String is an Object and Bitmap is an Object. A later entry whose output is
                // also Bitmap is skipped as a duplicate.
                if (entry.inputClass.isAssignableFrom(first) && second.isAssignableFrom(entry.outputClass) && !result.contains(entry.outputClass)) {
                    result.add(entry.outputClass);
                }
            }
        }
        return result;
    }

    public static final class Entry<T, R> {
        public final Class<T>
            inputClass;
        public final Class<R>
            outputClass;
        public final ResourceDecoder<T, R>
            factory;

        public Entry(@NonNull Class<T> inputClass, @NonNull Class<R> outputClass, ResourceDecoder<T, R> factory) {
            this.inputClass = inputClass;
            this.outputClass = outputClass;
            this.factory = factory;
        }
    }
}
