package croptask;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.cropper.model.SaveOptions;
import bitmap.BitmapLoadTask;
import shape.BitmapTransformation;

/**
 * Stand-in for CropIwa's crop task (com.steelkiwi:cropiwa, not served): on a worker thread it
 * decodes srcUri, cuts region out of it, masks it with the crop shape, scales it when the save
 * settings ask for a size (-1 keeps it) and writes it to their dstUri in their format and quality.
 * CropManager hears of the result on the main thread.
 */
public final class CropTask {
    public Context context;
    public CropRegion region;
    public BitmapTransformation mask;
    public Uri srcUri;
    public SaveOptions saveSettings;

    public void execute() {
        new Thread(() -> {
            Throwable error = null;
            try {
                crop();
            } catch (Exception | OutOfMemoryError e) {
                error = e;
            }
            final Throwable failure = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (failure != null) {
                    CropManager.instance.onCropFailed(failure);
                } else {
                    CropManager.instance.onCropCompleted(saveSettings.dstUri);
                }
            });
        }, "CropTask").start();
    }

    public void crop() throws IOException {
        // decoded at full size and upright, as the crop view showed it
        BitmapLoadTask loader = new BitmapLoadTask();
        loader.context = context;
        loader.uri = srcUri;
        loader.width = Integer.MAX_VALUE;
        loader.height = Integer.MAX_VALUE;
        Bitmap source = loader.decode();
        if (source == null) {
            throw new IOException("Cannot decode " + srcUri);
        }
        Bitmap result = mask.transform(region.applyTo(source));
        source.recycle();
        if (saveSettings.width > 0 && saveSettings.height > 0) {
            result = Bitmap.createScaledBitmap(result, saveSettings.width, saveSettings.height, true);
        }
        Uri dst = saveSettings.dstUri;
        // a file: Uri is written straight to its file, anything else through the content resolver
        try (OutputStream out = "file".equals(dst.getScheme()) ? new FileOutputStream(dst.getPath())
                : context.getContentResolver().openOutputStream(dst)) {
            if (out == null || !result.compress(saveSettings.format, saveSettings.quality, out)) {
                throw new IOException("Cannot write " + saveSettings.dstUri);
            }
        }
    }
}
