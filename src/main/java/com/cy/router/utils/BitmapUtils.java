/*
 * Static helpers for bitmap files: creating a target file and its folders, decoding a file at
 * reduced size, writing a bitmap with a format picked by extension, and scaling a bitmap in
 * memory. The methods share no state.
 */
package com.cy.router.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class BitmapUtils {

    // Creates the parent folders and the file itself if they are missing.
    public static File ensureFile(String path) {
        File file = null;
        try {
            // If the path has no separator, lastIndexOf gives -1, substring throws, and the method
            // returns null. Other failures are swallowed, so the file can be returned even though
            // it was not created.
            File parent = new File(path.substring(0, path.lastIndexOf(File.separator)));
            file = new File(path);
            if (!parent.exists()) {
                parent.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
        }
        return file;
    }

    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the width and height, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        float maxSide = reqHeight > reqWidth ? reqHeight : reqWidth;
        // Both sides are divided by the larger requested side. With a 4000x3000 image and a
        // 1000x800 request, maxSide is 1000, giving max(round(3.0), round(4.0)) = 4. If neither
        // side exceeds the request, the sample size is 1.
        int sampleSize = (outHeight > reqHeight || outWidth > reqWidth) ? Math.max(Math.round(outHeight / maxSide), Math.round(outWidth / maxSide)) : 1;
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    // The format is chosen from the file extension; JPEG otherwise.
    public static boolean saveBitmap(Bitmap bitmap, File file, int quality) {
        try (FileOutputStream fileOutputStream = new FileOutputStream(file);
             BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream)) {
            // The extension check is case-sensitive, so ".PNG" is saved as JPEG. PNG output
            // ignores the quality value.
            if (file.getAbsolutePath().endsWith(".webp")) {
                bitmap.compress(Bitmap.CompressFormat.WEBP, quality, bufferedOutputStream);
            } else if (file.getAbsolutePath().endsWith(".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, bufferedOutputStream);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bufferedOutputStream);
            }
            bufferedOutputStream.flush();
            fileOutputStream.flush();
            bufferedOutputStream.close();
            fileOutputStream.close();
            return true;
        } catch (Exception e) {
            // Any failure to open or write the file is reported as false rather than thrown.
            return false;
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        if (bitmap.isRecycled()) {
            // A recycled bitmap yields null instead of an exception.
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Both sides scale by the same factor with filtering; scale 0.5 turns 200x100 into 100x50.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
