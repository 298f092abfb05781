/*
 * Holds Glide load-path state: a map from MultiClassKey to LoadPath, an atomic slot for a key, and
 * a shared placeholder path.
 */
package app.registry;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import com.bumptech.glide.util.MultiClassKey;

public final class LoadPathCache {

    /**
     * Typed on Object throughout, with a single DecodePath that has no decoders and a
     * UnitTranscoder, so it describes a path that decodes nothing.
     */
    public static final LoadPath<?, ?, ?>
        EMPTY_PATH = new LoadPath<>(Object.class, Object.class, Object.class,
            Collections.singletonList(new DecodePath<>(Object.class, Object.class, Object.class,
                Collections.emptyList(), new UnitTranscoder<>(), null
            )), null
        );
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>>
        loadPaths = new ArrayMap<>();
    public final AtomicReference<MultiClassKey>
        lastKey = new AtomicReference<>();
}
