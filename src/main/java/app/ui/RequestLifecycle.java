package app.ui;

import com.cy.router.utils.LifecycleUtils;

import task.Call;

/**
 * 生命周期监听器
 */
public final class RequestLifecycle extends LifecycleUtils.LifecycleCallback {
    public final Call task;

    public RequestLifecycle(Call task) {
        this.task = task;
    }

    @Override
    public final void onDestroy() {
        // Cancels the bound call when the observed lifecycle ends.
        this.task.cancel();
    }

    @Override
    public final void onStart() {
    }
}
