package croptask;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Stand-in for CropIwa's CropArea (com.steelkiwi:cropiwa, not served): the picture and the crop
 * frame as the screen shows them, both relative to the picture's top left corner. applyTo cuts the
 * same part out of the picture at its real size.
 */
public final class CropRegion {
    public final Rect imageRect;
    public final Rect cropRect;

    public CropRegion(Rect imageRect, Rect cropRect) {
        this.imageRect = imageRect;
        this.cropRect = cropRect;
    }

    /**
     * rect moved into the coordinates of system, whose top left corner becomes 0,0.
     */
    public static Rect relativeRect(RectF system, RectF rect) {
        return new Rect(
                Math.round(rect.left - system.left), Math.round(rect.top - system.top),
                Math.round(rect.right - system.left), Math.round(rect.bottom - system.top));
    }

    /**
     * A new, mutable bitmap of the cropped part, kept inside the picture where rounding would
     * reach past its edge.
     */
    public Bitmap applyTo(Bitmap bitmap) {
        float scaleX = (float) bitmap.getWidth() / imageRect.width();
        float scaleY = (float) bitmap.getHeight() / imageRect.height();
        int left = clamp(Math.round(cropRect.left * scaleX), 0, bitmap.getWidth() - 1);
        int top = clamp(Math.round(cropRect.top * scaleY), 0, bitmap.getHeight() - 1);
        int width = clamp(Math.round(cropRect.width() * scaleX), 1, bitmap.getWidth() - left);
        int height = clamp(Math.round(cropRect.height() * scaleY), 1, bitmap.getHeight() - top);
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        return cropped.copy(Bitmap.Config.ARGB_8888, true);
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
