/*
 * Cancels every started download in a shared task list when the observed activity is destroyed, so
 * a batch started from one screen stops with that screen.
 */
package app.ui;

import org.xutils.common.Callback.Cancelable;
import com.cy.router.utils.LifecycleUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 生命周期监听器
 */
public final class TaskCancelLifecycle extends LifecycleUtils.LifecycleCallback {
    /**
     * The list itself is kept, not a copy, so tasks added after registration are cancelled too.
     */
    public final ArrayList tasks;

    public TaskCancelLifecycle(ArrayList tasks) {
        this.tasks = tasks;
    }

    @Override
    public final void onDestroy() {
        Iterator iterator = this.tasks.iterator();

        while(iterator.hasNext()) {
            Cancelable task = (Cancelable)iterator.next();
            // A download served from the cache returned no task.
            if (task == null) {
                continue;
            }
            task.cancel();
        }

    }

    @Override
    public final void onStart() {
    }
}
