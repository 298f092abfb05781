/*
 * Creates the threads for TaskExecutor's pool, numbering each name from a counter that starts at 1
 * and increases atomically, so names stay unique within one factory even when threads are created
 * at the same time.
 */
package task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import android.util.Log;

public final class TaskThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable r) {
        // The logged sizes are fixed text and are not read from the pool's settings.
        Log.d("TaskHelper", "newThread create coreSize=4 kat=2");
        return new Thread(r, "MspTaskHelper NEW #" + this.threadCount.getAndIncrement());
    }
}
