package permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cy.router.utils.ContextUtils;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import context.ContextTask;

/**
 * Asks for runtime permissions and runs the task once all of them are granted; on a refusal the
 * task does not run.
 */
public final class PermissionHelper {
    /**
     * Gives each launcher its own registry key, so overlapping requests do not replace one
     * another.
     */
    public static final AtomicInteger requestCount = new AtomicInteger();

    /**
     * The rationale is shown when the user has refused these permissions before. From Android 13
     * on, the storage permissions no longer exist and the media permissions are asked instead.
     */
    public static void requestPermission(Context context, String rationale, String[] permissions, ContextTask onGranted) {
        // The context must lead to a ComponentActivity, or the cast throws ClassCastException.
        ComponentActivity activity = (ComponentActivity) ContextUtils.findActivity(context);
        // From API 33 on, the caller's permissions are ignored and the media set is asked for
        // instead.
        String[] asked = Build.VERSION.SDK_INT >= 33 ? mediaPermissions() : permissions;
        for (String permission : asked) {
            // The toast is shown at most once, however many permissions call for a rationale.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                ContextUtils.showToast(activity, rationale);
                break;
            }
        }
        request(activity, asked, onGranted);
    }

    /**
     * Read access to pictures, videos and audio: READ_MEDIA_IMAGES, READ_MEDIA_VIDEO and
     * READ_MEDIA_AUDIO from Android 13 on, READ_EXTERNAL_STORAGE before.
     */
    public static void requestMediaPermission(ComponentActivity activity, ContextTask onGranted) {
        request(activity, mediaPermissions(), onGranted);
    }

    /**
     * Asks for the album's read permissions, then hands on to callback.onGranted.
     */
    public static void requestPermission(ComponentActivity activity, PermissionCallback callback) {
        request(activity, mediaPermissions(), callback);
    }

    public static String[] mediaPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public static boolean isGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Granted permissions run the task at once. Otherwise a one-time launcher is registered with
     * the activity's result registry and unregistered again when the answer comes.
     */
    public static void request(ComponentActivity activity, String[] permissions, final Runnable onGranted) {
        // When everything is already granted, the task runs right away on the caller's thread,
        // before this returns.
        if (isGranted(activity, permissions)) {
            onGranted.run();
            return;
        }
        // A one-element array, so the callback can reach the launcher it is assigned to.
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // Registering through the registry without a lifecycle owner ties nothing to the
        // activity's lifecycle, so the launcher must be unregistered by hand.
        launcher[0] = activity.getActivityResultRegistry().register(
                "permission_request_" + requestCount.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    // Unregistered before the result is checked, so a refusal frees the key too.
                    launcher[0].unregister();
                    for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                        // One refusal is enough to skip the task, and the caller is not told.
                        if (!entry.getValue()) {
                            return;
                        }
                    }
                    onGranted.run();
                });
        launcher[0].launch(permissions);
    }
}
