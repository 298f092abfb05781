/*
 * Background ThreadUtils task that asks MediaStore for a MINI_KIND thumbnail of the image with id
 * vId through the activity's ContentResolver. On the result it gives the bitmap to
 * callback.onBitmap.
 */
package album;

import android.graphics.Bitmap;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;

import com.cy.router.sdk.request.ImageRequest;
import com.cy.router.utils.ThreadUtils;

    public class ImageThumbnailTask extends ThreadUtils.Task {
        public final  long vId;
        public final  ImageRequest callback;
        public final  ComponentActivity activity;

        public ImageThumbnailTask(ComponentActivity activity, long vId, ImageRequest cb) {
            this.activity = activity;
            this.vId = vId;
            this.callback = cb;
        }

        @Override
        public Object doInBackground() {
            return MediaStore.Images.Thumbnails.getThumbnail(
                    this.activity.getContentResolver(),
                    this.vId,
                    MediaStore.Video.Thumbnails.MINI_KIND,
                    null
            );
        }

        @Override
        public void onResult(Object result) {
            Bitmap rs = (Bitmap) result;
            // A null thumbnail leaves the callback uncalled, so a caller waiting on onBitmap
            // receives nothing in that case.
            if (rs != null) {
                callback.onBitmap(rs);
            }
        }
    }
