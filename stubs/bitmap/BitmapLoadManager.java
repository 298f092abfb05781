package bitmap;

import android.graphics.Bitmap;
import android.net.Uri;

import com.steelkiwi.cropiwa.CropIwaView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for CropIwa's bitmap manager (com.steelkiwi:cropiwa, not served): the crop views
 * waiting for a picture, by its Uri. image.LoadBitmapCommand registers them and starts the load;
 * the load hands its result to whoever waits for that Uri at the end.
 */
public final class BitmapLoadManager {
    public static final BitmapLoadManager INSTANCE = new BitmapLoadManager();

    public final Object lock = new Object();
    public final Map<Uri, CropIwaView.BitmapLoadListener> listeners = new HashMap<>();

    public void onLoaded(Uri uri, Bitmap bitmap) {
        CropIwaView.BitmapLoadListener listener;
        synchronized (lock) {
            listener = listeners.remove(uri);
        }
        if (listener != null) {
            listener.onBitmapLoaded(uri, bitmap);
        }
    }

    public void onFailed(Uri uri, Throwable error) {
        CropIwaView.BitmapLoadListener listener;
        synchronized (lock) {
            listener = listeners.remove(uri);
        }
        if (listener != null) {
            listener.onLoadFailed(error);
        }
    }
}
