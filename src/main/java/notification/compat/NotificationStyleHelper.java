/*
 * Static pass-through wrappers for API 28 calls: marking a MessagingStyle as a group conversation,
 * giving an ImageDecoder the low-RAM memory policy, adding a Person to a notification builder and
 * letting a window lay out into the display cutout on short edges. Each only forwards its
 * argument, so the SDK level check belongs to the caller.
 */
package notification.compat;

import android.app.Notification;
import android.app.Person;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public final class NotificationStyleHelper {

    @RequiresApi(api = Build.VERSION_CODES.P)
    public static void setGroupConversation(@NonNull Notification.MessagingStyle messagingStyle, boolean isGroupConversation) {
        messagingStyle.setGroupConversation(isGroupConversation);
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    public static void setLowMemoryPolicy(@NonNull ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    public static void addPerson(@NonNull Notification.Builder builder, @Nullable Person person) {
        builder.addPerson(person);
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    public static void setShortEdgesCutoutMode(@NonNull WindowManager.LayoutParams attributes) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

}
