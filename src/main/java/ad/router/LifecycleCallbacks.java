package ad.router;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered by AdManager.fetchParams for the ad channels' activities; with no channel in this app
 * there is nothing to follow.
 */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Every callback is left empty, so registering this class tracks no activity and keeps no
     * reference to one; each callback returns at once.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
