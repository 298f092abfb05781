package app.guard;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

/**
 * Called by AdManager instead of the ad set-up when the app runs under a monkey or a test harness:
 * automated input must not make ad traffic, so the app's tasks are closed and its process ends.
 */
public final class EnvironmentGuard {
    public static final class Holder {
        public static final EnvironmentGuard INSTANCE = new EnvironmentGuard();
    }

    /**
     * No ad channel is set up there; the callers skip the params fetch themselves.
     */
    public void handle(Application application) {
        ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.AppTask task : manager.getAppTasks()) {
                task.finishAndRemoveTask();
            }
        }
        Process.killProcess(Process.myPid());
    }
}
