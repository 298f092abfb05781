/*
 * Wraps a TaskEventListener and forwards each of the eight overridden callbacks to delegate
 * unchanged, inside a try/catch on Throwable. A failure in the delegate therefore never reaches
 * the code firing the events. One failing callback does not stop later callbacks for the same
 * task.
 */
package guard;

import net.task.TaskEventListener;
import execution.TaskContext;
import task.Task;

/**
 * 异常隔离包装：防止上层 listener 抛出的异常向外传播
 * 规则：所有回调都执行 try/catch，异常被吞掉
 */
public final class GuardedListener implements TaskEventListener {

    /**
     * With a null delegate every forwarded call throws NullPointerException, which is caught, so
     * the wrapper then acts as a silent no-op.
     */
    public final TaskEventListener delegate;

    public GuardedListener(TaskEventListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onQueued(Task task) {
        try {
            delegate.onQueued(task);
        } catch (Throwable th) {
            // The message is read and discarded with no logging, so the failure, even an Error
            // such as OutOfMemoryError, leaves no trace.
            th.getMessage();
        }
    }


    @Override
    public void onStarted(TaskContext ctx) {
        try {
            delegate.onStarted(ctx);
        } catch (Throwable th) {
            th.getMessage();
        }
    }

    @Override
    public void onProgress(TaskContext ctx, Object progress) {
        try {
            delegate.onProgress(ctx, progress);
        } catch (Throwable th) {
            th.getMessage();
        }
    }

    @Override
    public void onResult(TaskContext ctx, Object result) {
        try {
            delegate.onResult(ctx, result);
        } catch (Throwable th) {
            th.getMessage();
        }
    }

    @Override
    public void onError(TaskContext ctx, Throwable error, boolean fromTimeout) {
        try {
            delegate.onError(ctx, error, fromTimeout);
        } catch (Throwable th) {
            th.getMessage();
        }
    }

    @Override
    public void onCancelled(TaskContext ctx) {
        try {
            delegate.onCancelled(ctx);
        } catch (Throwable th) {
            th.getMessage();
        }
    }

    @Override
    public void onRemoved(Task task) {
        try {
            delegate.onRemoved(task);
        } catch (Throwable th) {
            th.getMessage();
        }
    }

    @Override
    public void onFinished(TaskContext ctx) {
        try {
            delegate.onFinished(ctx);
        } catch (Throwable th) {
            th.getMessage();
        }
    }
}
