/*
 * Holds a list of entries, each pairing a data class with the Glide Encoder for it. The class only
 * stores these entries and has no lookup of its own.
 */
package app.registry;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import com.bumptech.glide.load.Encoder;

public final class EncoderRegistry {

    public final ArrayList
        entries = new ArrayList<>();

    public static final class EncoderEntry<T> {

        public final Class<T>
            type;
        public final Encoder<T>
            encoder;

        public EncoderEntry(@NonNull Class<T> type, @NonNull Encoder<T> encoder) {
            this.type = type;
            this.encoder = encoder;
        }
    }
}
