/*
 * Task body with a run step and a cancel step, each allowed to throw any Throwable.
 */
package net.task;

public interface TaskSteps {
    void run() throws Throwable;
    void cancel() throws Throwable;
}
