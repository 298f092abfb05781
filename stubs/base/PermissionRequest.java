package base;

import android.content.Context;

/**
 * Stand-in for the image viewer's permission request (the viewer is not in the tree): subclasses
 * say what happens once the permission is granted or denied.
 */
public abstract class PermissionRequest {
    public final Context context;

    public PermissionRequest(Context context) {
        this.context = context;
    }

    public abstract void onGranted();

    public abstract void onDenied();
}
