/*
 * Holds a bitmap compress format, quality, width, height and destination Uri, with no behavior.
 */
package app.cropper.model;

import android.graphics.Bitmap;
import android.net.Uri;

public final class SaveOptions {
    public Bitmap.CompressFormat format;
    public int quality;
    public int width;
    public int height;
    public Uri dstUri;
}
