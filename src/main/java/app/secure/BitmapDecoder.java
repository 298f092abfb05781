/*
 * Turns a Base64 image string into a BitmapDrawable scaled to the host activity's screen density,
 * returning null on any failure.
 */
package app.secure;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import android.app.Activity;
import android.util.Base64;

import java.io.ByteArrayInputStream;

public final class BitmapDecoder {
    /**
     * Decode a Base64-encoded image into a BitmapDrawable with density scaling.
     */
    public static BitmapDrawable decodeDrawable(Activity host, String base64Image) {
        ByteArrayInputStream stream = null;
        try {
            // Malformed Base64 throws IllegalArgumentException, which is caught below, so null is
            // returned.
            byte[] raw = Base64.decode(base64Image, Base64.DEFAULT);
            stream = new ByteArrayInputStream(raw);

            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The image is treated as 480 dpi and scaled to the screen: on a 320 dpi device a 300
            // px wide image decodes 200 px wide.
            opts.inDensity = 480;
            opts.inTargetDensity = host.getResources().getDisplayMetrics().densityDpi;

            Bitmap bm = BitmapFactory.decodeStream(stream, null, opts);
            return new BitmapDrawable(host.getResources(), bm);
        } catch (Throwable ignored) {
            // swallow and return null
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable ignore) {
                }
            }
        }
        return null;
    }
}
