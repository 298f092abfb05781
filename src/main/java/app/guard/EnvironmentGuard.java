package app.guard;

import android.app.Application;

/**
 * Called by AdManager instead of the ad set-up when the app runs under a monkey or a test harness:
 * automated input must not make ad traffic.
 */
public final class EnvironmentGuard {
    /**
     * Holder creates INSTANCE on its first use. JVM class initialisation makes that happen once.
     */
    public static final class Holder {
        public static final EnvironmentGuard INSTANCE = new EnvironmentGuard();
    }

    /**
     * No ad channel is set up there and the callers skip the params fetch themselves; the app
     * itself runs on as usual.
     */
    public void handle(Application application) {
    }
}
