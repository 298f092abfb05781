/*
 * Runs one image file through the classifier's TensorFlow Lite interpreter as a ThreadUtils task
 * and passes a Boolean to the result callback. It writes into the input buffer, pixel array and
 * output array held by the NsfwClassifier. So LoadModelTask must have set those up first, and
 * classification tasks must run one at a time.
 */
package app.nsfw;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.cy.router.utils.BitmapUtils;
import com.cy.router.utils.ThreadUtils;

public final class ClassifyTask extends ThreadUtils.Task {

    public final NsfwClassifier
        classifier;
    public final String
        path;
    public final NsfwClassifier.ResultCallback
        callback;

    public ClassifyTask(NsfwClassifier classifier, String path, NsfwClassifier.ResultCallback callback) {
        this.classifier = classifier;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground() {
        boolean flag = false;

        // A failed decode ends the task with false, so the callback cannot tell it apart from a
        // negative result.
        Bitmap bm = BitmapUtils.decodeSampledBitmap(path, 5000, 5000);
        if (bm == null) {
            return false;
        }

        // 224x224 matches the input size allocated in LoadModelTask: each pixel becomes three
        // 4-byte floats, 224*224*3*4 = 602112 bytes.
        Bitmap scaled = Bitmap.createScaledBitmap(bm, 224, 224, false);

        NsfwClassifier classifier = this.classifier;
        // Rewinding clears the position left by the previous image, so putFloat starts again at
        // byte zero.
        classifier.inputBuffer.rewind();
        scaled.getPixels(
            classifier.pixels, 0, scaled.getWidth(),
            0, 0, scaled.getWidth(), scaled.getHeight()
        );
        // Subtract per-channel means and write the floats in BGR order
        int index = 0;
        for (int y = 0; y < 224; y++) {
            for (int x = 0; x < 224; x++) {
                int pixel = classifier.pixels[index++];
                int r = Color.red(pixel) - 123;
                int g = Color.green(pixel) - 117;
                int b = Color.blue(pixel) - 104;

                classifier.inputBuffer.putFloat(b);
                classifier.inputBuffer.putFloat(g);
                classifier.inputBuffer.putFloat(r);
            }
        }

        scaled.recycle();
        bm.recycle();

        classifier.interpreter.run(
            classifier.inputBuffer, classifier.outputs
        );
        float[] result = classifier.outputs[0];
        // True only when the second score is strictly larger; equal scores give false.
        if (result[0] < result[1]) {
            flag = true;
        }
        return flag;
    }

    @Override
    public final void onSuccess(Object result) {
        // doInBackground returns a Boolean on every path, so this cast holds.
        callback.onResult((Boolean) result);
    }
}
