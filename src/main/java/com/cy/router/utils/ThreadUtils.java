package com.cy.router.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on a shared pool and hands their results to the main thread.
 */
public final class ThreadUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The same Handler as mainHandler.
     */
    public static final Handler handler = mainHandler;

    public final Runner executor = new Runner();

    /**
     * INSTANCE is created once, when Holder is first touched, not when ThreadUtils loads.
     */
    public static final class Holder {
        public static final ThreadUtils INSTANCE = new ThreadUtils();
    }

    public static void runOnUiThread(Runnable runnable) {
        // Already on the main thread: runs at once, synchronously, not after queued messages.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public final void execute(Task task) {
        executor.execute(task);
    }

    /**
     * The pool itself; plain Runnables go through execute, tasks through runAsync as well.
     */
    public static final class Runner implements Executor {
        /**
         * Threads are created as needed with no upper bound; idle ones end after 60 seconds.
         */
        public final ExecutorService service = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "ThreadUtils");
            // Daemon threads do not keep the process's JVM alive on their own.
            thread.setDaemon(true);
            return thread;
        });

        @Override
        public final void execute(Runnable runnable) {
            service.execute(runnable);
        }

        public final void runAsync(Task task) {
            service.execute(task);
        }
    }

    /**
     * Work runs in doInBackground (also spelled call or compressImage); the result is handed on
     * the main thread to every result hook, unless the task was cancelled meanwhile.
     */
    public static abstract class Task<T> implements Runnable {
        /**
         * volatile so a cancel set on the main thread is seen by the pool thread.
         */
        public volatile boolean cancelled;

        /**
         * Default chain doInBackground → call → compressImage → null; override any one link.
         */
        public T doInBackground() {
            return call();
        }

        public T call() {
            return compressImage();
        }

        public T compressImage() {
            return null;
        }

        public void onPostExecute(T result) {
        }

        public void onResult(T result) {
        }

        public void onSuccess(T result) {
        }

        public void onCompressed(T result) {
        }

        @Override
        public void run() {
            // Cancelled before starting: the work is skipped entirely.
            if (cancelled) {
                return;
            }
            final T result = doInBackground();
            mainHandler.post(() -> {
                // Checked again because a cancel may arrive while doInBackground runs; the result
                // is then dropped.
                if (cancelled) {
                    return;
                }
                // All four hooks receive the same result, in this order.
                onPostExecute(result);
                onResult(result);
                onSuccess(result);
                onCompressed(result);
            });
        }
    }

    public interface Callback {
        void onComplete(Object result);
    }

    public interface TitleSetter {
        void setTitle(Object title);
    }
}
