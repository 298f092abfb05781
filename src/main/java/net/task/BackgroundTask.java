/*
 * A ThrowingRunnable that can also produce a result through compute, which may throw.
 */
package net.task;

public abstract class BackgroundTask implements ThrowingRunnable {
    public abstract Object compute() throws Throwable;
}
