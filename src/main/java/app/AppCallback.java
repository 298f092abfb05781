package app;

import android.app.Application;

/**
 * Carries the application to a request callback made at app start; index says which start-up
 * step it belongs to.
 */
public final class AppCallback {
    /**
     * Both fields are set once. index is never checked against any range.
     */
    public final int index;
    public final Application application;

    public AppCallback(int index, Application application) {
        this.index = index;
        this.application = application;
    }
}
