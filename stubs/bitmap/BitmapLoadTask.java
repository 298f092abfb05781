package bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

import image.ExifOrientationReader;

/**
 * Stand-in for CropIwa's picture loading task (com.steelkiwi:cropiwa, not served): decodes uri on
 * a worker thread, sampled down to about width x height and turned upright by its EXIF
 * orientation, and reports to BitmapLoadManager on the main thread.
 */
public final class BitmapLoadTask {
    public Context context;
    public Uri uri;
    public int width;
    public int height;

    public void execute() {
        new Thread(() -> {
            Bitmap bitmap = null;
            Throwable error = null;
            try {
                bitmap = decode();
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = bitmap;
            final Throwable failure = error != null ? error
                    : bitmap == null ? new IOException("Cannot decode " + uri) : null;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (failure != null) {
                    BitmapLoadManager.INSTANCE.onFailed(uri, failure);
                } else {
                    BitmapLoadManager.INSTANCE.onLoaded(uri, result);
                }
            });
        }, "BitmapLoadTask").start();
    }

    public Bitmap decode() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            return null;
        }
        int degrees;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            degrees = toDegrees(new ExifOrientationReader(in).getOrientation());
        } catch (Exception e) {
            // an unreadable or unusual header only loses the rotation
            degrees = 0;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // EXIF orientations 6, 3 and 8 are turned by 90, 180 and 270 degrees; the rest stay as they are.
    public static int toDegrees(int orientation) {
        switch (orientation) {
            case 6:
                return 90;
            case 3:
                return 180;
            case 8:
                return 270;
            default:
                return 0;
        }
    }
}
