package app.ui;

import callback.CancelableCallback;
import com.cy.router.utils.LifecycleUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 生命周期监听器
 */
public final class TaskCancelLifecycle extends LifecycleUtils.LifecycleCallback {
    public final ArrayList tasks;

    public TaskCancelLifecycle(ArrayList tasks) {
        this.tasks = tasks;
    }

    @Override
    public final void onDestroy() {
        // Cancels every task in the list when the observed lifecycle ends.
        Iterator iterator = this.tasks.iterator();

        while(iterator.hasNext()) {
            CancelableCallback task = (CancelableCallback)iterator.next();
            task.cancel();
        }

    }

    @Override
    public final void onStart() {
    }
}
