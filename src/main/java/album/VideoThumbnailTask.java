package album;

import android.graphics.Bitmap;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;

import com.cy.router.sdk.request.ImageRequest;
import com.cy.router.utils.ThreadUtils;

    /**
     * Background ThreadUtils task that fetches a MINI_KIND thumbnail for the video with id vId
     * through the activity's ContentResolver and gives it to callback.onBitmap.
     */
    public  class VideoThumbnailTask extends ThreadUtils.Task {
        public final long vId;
        public final ImageRequest callback;
        public final ComponentActivity activity;

        public VideoThumbnailTask(ComponentActivity activity, long vId, ImageRequest cb) {
            this.activity = activity;
            this.vId = vId;
            this.callback = cb;
        }

        @Override
        public Object doInBackground() {
            return MediaStore.Video.Thumbnails.getThumbnail(
                    this.activity.getContentResolver(),
                    this.vId,
                    MediaStore.Video.Thumbnails.MINI_KIND,
                    null
            );
        }

        @Override
        public void onResult(Object result) {
            Bitmap rs = (Bitmap) result;
            // When MediaStore returns null the callback is never called, so the caller gets no
            // signal for a missing thumbnail.
            if (rs != null) {
                callback.onBitmap(rs);
            }
        }
    }
