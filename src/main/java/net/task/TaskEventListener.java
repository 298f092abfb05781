/*
 * Callbacks for a task's lifecycle. Queueing and removal receive the Task, while start, progress,
 * cancel, error, finish and result receive its TaskContext.
 */
package net.task;

import execution.TaskContext;
import task.Task;

public interface TaskEventListener {
    void onQueued(Task task);
    void onStarted(TaskContext context);
    void onProgress(TaskContext context, Object value);
    void onRemoved(Task task);
    void onCancelled(TaskContext context);
    void onError(TaskContext context, Throwable error, boolean flag);
    void onFinished(TaskContext context);
    void onResult(TaskContext context, Object result);
}
