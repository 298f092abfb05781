/*
 * Like Runnable, except that run may throw any Throwable, checked or not.
 */
package net.task;

public interface ThrowingRunnable {
    void run() throws Throwable;
}
