package permission;

import android.content.Context;

/**
 * What runs once the permissions asked by PermissionHelper.requestPermission are granted; nothing
 * runs on a refusal. Subclasses override onGranted, or openPicker where they open the album.
 */
public abstract class PermissionCallback implements Runnable {
    public final Context context;

    public PermissionCallback(Context context) {
        this.context = context;
    }

    /**
     * Opening the album is the default. A subclass that does something else overrides this
     * instead.
     */
    public void onGranted() {
        openPicker();
    }

    public void openPicker() {
    }

    @Override
    public final void run() {
        // This is final, so every grant goes through onGranted.
        onGranted();
    }
}
