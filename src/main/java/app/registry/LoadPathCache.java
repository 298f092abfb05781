package app.registry;

import engine.DecodePath;
import engine.LoadPath;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import transcode.IdentityTranscoder;

import keys.ClassKey;

public final class LoadPathCache {

    /**
     * Placeholder path from Object to Object: one decode path with no decoders and an identity
     * transcoder.
     */
    public static final LoadPath<?, ?, ?>
        EMPTY_PATH = new LoadPath<>(Object.class, Object.class, Object.class,
            Collections.singletonList(new DecodePath<>(Object.class, Object.class, Object.class,
                Collections.emptyList(), new IdentityTranscoder<>(), null
            )), null
        );
    public final ArrayMap<ClassKey, LoadPath<?, ?, ?>>
        loadPaths = new ArrayMap<>();
    /**
     * The most recent key, held so it can be read and replaced atomically across threads.
     */
    public final AtomicReference<ClassKey>
        lastKey = new AtomicReference<>();
}
