/*
 * Cancels a single download request when the observed activity is destroyed. FileDownloader
 * registers it only after it has actually started a request.
 */
package app.ui;

import com.cy.router.utils.LifecycleUtils;

import org.xutils.common.Callback.Cancelable;

/**
 * 生命周期监听器
 */
public final class RequestLifecycle extends LifecycleUtils.LifecycleCallback {
    public final Cancelable task;

    public RequestLifecycle(Cancelable task) {
        this.task = task;
    }

    @Override
    public final void onDestroy() {
        this.task.cancel();
    }

    @Override
    public final void onStart() {
    }
}
