/*
 * Loads the nsfw.tflite asset into a memory-mapped buffer as a background task and builds a
 * one-thread interpreter on the classifier. It also allocates the classifier's input, pixel and
 * output buffers. Its Boolean result goes to a ThreadUtils callback, where false means the asset
 * could not be mapped.
 */
package app.nsfw;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import com.cy.router.utils.ThreadUtils;

import org.tensorflow.lite.Interpreter;

import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class LoadModelTask extends ThreadUtils.Task {

    public final NsfwClassifier
        classifier;
    public final Context
        context;
    public final ThreadUtils.Callback
        callback;

    public LoadModelTask(NsfwClassifier classifier, Context context, ThreadUtils.Callback callback) {
        this.classifier = classifier;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground() {
        // When an earlier task has already finished loading, nothing is rebuilt, so repeated load
        // requests are cheap.
        if (classifier.ready) {
            return classifier.ready;
        }

        NsfwClassifier classifier = this.classifier;
        Context context = this.context;

        MappedByteBuffer modelBuffer = null;
        try {
            AssetFileDescriptor afd = context.getAssets().openFd("nsfw.tflite");

            FileInputStream stream = new FileInputStream(afd.getFileDescriptor());
            FileChannel channel = stream.getChannel();
            // The mapping covers only the asset's slice of the underlying file, from its start
            // offset for its declared length, and it stays valid after the channel and stream are
            // closed.
            modelBuffer = channel.map(
                FileChannel.MapMode.READ_ONLY,
                afd.getStartOffset(),
                afd.getDeclaredLength()
            );

            channel.close();
            stream.close();
            afd.close();
        } catch (Exception e) {
        }
        // Any exception while opening or mapping leaves modelBuffer null, which the check below
        // turns into a false result.
        classifier.modelBuffer = modelBuffer;

        boolean r = false;
        if (classifier.modelBuffer == null) {
            classifier.ready = r;
            return classifier.ready;
        }
        classifier.options = new Interpreter.Options();
        classifier.options.setNumThreads(1);
        classifier.interpreter = new Interpreter(classifier.modelBuffer, classifier.options);

        // 4 bytes per float times 224*224 pixels times 3 channels, the layout ClassifyTask writes.
        classifier.inputBuffer = ByteBuffer.allocateDirect(4 * 224 * 224 * 3);
        classifier.inputBuffer.order(ByteOrder.LITTLE_ENDIAN);
        classifier.pixels = new int[224 * 224];
        classifier.outputs = new float[1][2];
        // ready is volatile and written last, so a thread that reads it as true also sees the
        // interpreter and buffers set above.
        classifier.ready = true;
        return classifier.ready;
    }

    @Override
    public final void onSuccess(Object result) {
        callback.onComplete((Boolean) result);
    }
}
