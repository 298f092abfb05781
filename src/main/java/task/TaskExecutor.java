/*
 * Runs Runnables on one shared ThreadPoolExecutor, created on the first execute call with
 * double-checked locking on the class. The pool has 4 core threads, a maximum of 32, a 2 second
 * keep-alive and a LinkedBlockingDeque with no bound. Because that queue never fills, the pool
 * stays at its 4 core threads and extra jobs wait in the queue.
 */
package task;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import android.util.Log;

public final class TaskExecutor {
    public static ThreadPoolExecutor executor;

    static {
        try {
            if (executor != null) {
                executor.allowCoreThreadTimeOut(true);
            }
        } catch (Throwable th) {
            Log.e("TaskHelper", "", th);
        }
    }

    public static void execute(Runnable job) {
        if (executor == null) {
            synchronized (TaskExecutor.class) {
                if (executor == null) {
                    executor = new ThreadPoolExecutor(4, 32, 2, TimeUnit.SECONDS, new LinkedBlockingDeque(), new TaskThreadFactory());
                    // Letting core threads time out means every idle worker exits after 2 seconds,
                    // so no threads stay alive while no jobs run.
                    executor.allowCoreThreadTimeOut(true);
                }
            }
        }
        executor.execute(job);
    }
}
