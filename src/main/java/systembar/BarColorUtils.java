package systembar;

import android.app.Activity;

/**
 * Colours of the status bar and the navigation bar of a screen.
 */
public final class BarColorUtils {

    public static void setStatusBarColor(Activity activity, int color) {
        // Window.setStatusBarColor needs API 21 or later.
        activity.getWindow().setStatusBarColor(color);
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(color);
    }
}
