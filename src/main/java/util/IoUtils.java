package util;

import android.content.Context;

import com.cy.router.sdk.request.ImageRequest;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

/**
 * Small stream helpers.
 */
public final class IoUtils {

    /**
     * Reads a text asset (UTF-8) and hands it to callback.onError before returning; a missing or
     * unreadable asset hands on "".
     */
    public static void readAsset(Context context, String name, ImageRequest callback) {
        InputStream in = null;
        String text = "";
        try {
            in = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Read in 8 KB chunks; for example, a 20,000-byte asset takes three reads before read
            // returns -1.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoded only after all bytes are in, so a multi-byte character split across two
            // reads stays whole. A failure before this line leaves text empty, never partial.
            text = out.toString("UTF-8");
        } catch (Exception e) {
            // text stays empty
        } finally {
            closeQuietly(in);
        }
        // Reached on success and failure alike, and only after the stream is closed.
        callback.onError(text);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            // in is still null when open threw before the assignment.
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            // ignore
        }
    }
}
