/*
 * Holds one lazily loaded TensorFlow Lite model and classifies image files against it on a single
 * background thread. loadModel queues a LoadModelTask, and that task's callback queues a
 * ClassifyTask for the path when loading succeeds. loadModels does this for each path and gathers
 * the per-image answers through LoadAllCallback.
 */
package app.nsfw;

import android.content.Context;

import com.cy.router.utils.ThreadUtils;

import org.tensorflow.lite.Interpreter;

import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class NsfwClassifier {

    public ExecutorService executor;
    public volatile boolean ready;
    public MappedByteBuffer modelBuffer;
    public ByteBuffer inputBuffer;
    public int[] pixels;
    public float[][] outputs;
    public Interpreter.Options options;
    public Interpreter interpreter;

    /**
     * Holder-class idiom: INSTANCE is created when InstanceHolder is first used.
     */
    public static final class InstanceHolder {
        public static final NsfwClassifier
            INSTANCE = new NsfwClassifier();

        static {
            INSTANCE.ready = false;
        }
    }

    public final void loadModel(Context ctx, String path, ResultCallback callback) {
        // Only the application context is handed to the load task.
        ctx = ctx.getApplicationContext();
        ThreadUtils.Callback cb = new ThreadUtils.Callback() {
            @Override
            public final void onComplete(Object res) {
                boolean ok = ((Boolean) res).booleanValue();
                if (!ok) {
                    // A failed load reports false to the caller, the same value as an image that
                    // is not flagged.
                    callback.onResult(false);
                    return;
                }
                executor.execute(new ClassifyTask(NsfwClassifier.this, path, callback));
            }
        };

        // Once the model is loaded, classification is queued straight from the calling thread,
        // with no further load task.
        if (ready) {
            cb.onComplete(ready);
            return;
        }
        if (executor == null) {
            // A single thread runs the queued load and classify tasks one at a time, in the order
            // they were submitted.
            executor = Executors.newSingleThreadExecutor();
        }

        executor.execute(new LoadModelTask(NsfwClassifier.this, ctx, cb));
    }

    public final void loadModels(Context ctx, ArrayList paths, FilterListener listener) {
        ArrayList results = new ArrayList();
        // An empty list calls the listener at once with an empty result, because no callback would
        // ever reach a last index.
        if (paths.size() == 0) {
            listener.onLoaded(results);
            return;
        }
        for (int i = 0; i < paths.size(); i++) {
            String path = (String) paths.get(i);
            final int idx = i;
            loadModel(ctx, path, new LoadAllCallback(results, paths, idx, listener));
        }
    }

    public interface FilterListener {
        void onLoaded(ArrayList filteredPaths);
    }

    public interface ResultCallback {
        void onResult(boolean result);
    }
}
