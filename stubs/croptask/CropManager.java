package croptask;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Stand-in for CropIwa's crop manager and result receiver (com.steelkiwi:cropiwa, not served):
 * the crop views on screen, told when a CropTask has saved its picture or failed.
 */
public final class CropManager {
    public static final CropManager instance = new CropManager();

    public final ArrayList<ResultListener> listeners = new ArrayList<>();

    public void onCropCompleted(Uri dstUri) {
        for (ResultListener listener : new ArrayList<>(listeners)) {
            listener.onCropCompleted(dstUri);
        }
    }

    public void onCropFailed(Throwable error) {
        for (ResultListener listener : new ArrayList<>(listeners)) {
            listener.onCropFailed(error);
        }
    }

    public interface ResultListener {
        void onCropCompleted(Uri dstUri);

        void onCropFailed(Throwable error);
    }
}
