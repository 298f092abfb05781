/*
 * Glide bitmap transformation that cuts a centered region with the output's aspect ratio out of
 * the source bitmap and draws it with four separately set corner radii. First it picks the cut's
 * width l and height d. It then multiplies the stored radii by d divided by outHeight and draws a
 * rounded path filled by a shader over the source. bitmapPool must be set before transform runs,
 * because it supplies and takes back the result bitmap.
 */
package app.background;

import com.bumptech.glide.load.engine.Resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public final class RoundedCornersTransformation implements Transformation<Bitmap> {

    /**
     * Corner radii in pixels, scaled in place on each transform call.
     */
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;
    /**
     * Supplies reusable bitmaps and receives the result resource; it is dereferenced on every
     * call.
     */
    public BitmapPool bitmapPool;

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap bi = resource.get();
        int d, l;
        // For wide output, the cut uses the source's full width if it fits. For example, a 200×100
        // output over a 400×300 source gives d = 200 and l = 400. If the height would not fit, the
        // cut uses the full height instead: a 200×190 output over a 400×100 source gives d = 100
        // and l = 105.
        if (outWidth > outHeight) {
            float scale = outHeight / (float) outWidth;
            d = (int) (bi.getWidth() * scale);
            if (d > bi.getHeight()) {
                d = bi.getHeight();
                scale = outWidth / (float) outHeight;
                l = (int) (bi.getHeight() * scale);
            } else {
                l = bi.getWidth();
            }
        } else if (outWidth < outHeight) {
            float scale = outWidth / (float) outHeight;
            d = bi.getHeight();
            l = (int) (bi.getHeight() * scale);
            if (l > bi.getWidth()) {
                l = bi.getWidth();
                scale = outHeight / (float) outWidth;
                d = (int) (bi.getWidth() * scale);
            }
        } else {
            // Square output uses the source's shorter side for both sides.
            l = d = Math.min(bi.getWidth(), bi.getHeight());
        }
        // 圆角按图片实际发生变化的比例缩放
        float scale = d / (float) outHeight;
        topLeftRadius *= scale;
        topRightRadius *= scale;
        bottomLeftRadius *= scale;
        bottomRightRadius *= scale;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        // A pooled bitmap of the right size and config is reused when the pool returns one;
        // otherwise a new one is made.
        Bitmap bitmap = bitmapPool.get(l, d, config);
        if (bitmap == null)
            bitmap = Bitmap.createBitmap(l, d, config);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(bi, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        // Half of the leftover space on each axis centers the cut; in the 400×300 example x = 0
        // and y = 50, so the shader shifts up by 50.
        int x = (bi.getWidth() - l) / 2;
        int y = (bi.getHeight() - d) / 2;
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        // Path.addRoundRect takes an x and a y radius for each corner, clockwise from top-left, so
        // each value appears twice and bottom-right comes before bottom-left.
        float arr[] = {topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
        Path path = new Path();
        path.addRoundRect(rectF, arr, Path.Direction.CW);
        canvas.drawPath(path, paint);
        // The result is wrapped with the pool, so Glide can return the bitmap to it when the
        // resource is released.
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest digest) {

    }
}
