/*
 * Runnable that binds a task's lifetime to a LifecycleOwner. Nothing is registered until run() is
 * called. run() then adds an observer that sets task.cancelled at ON_DESTROY and removes itself.
 */
package com.cy.router.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class TaskLifecycleBinder implements Runnable {
    public final LifecycleOwner owner;
    public final ThreadUtils.Task task;

    public TaskLifecycleBinder(LifecycleOwner owner, ThreadUtils.Task task) {
        this.owner = owner;
        this.task = task;
    }

    // Cancels the task once the owner is destroyed.
    @Override
    public final void run() {
        this.owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public final void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Setting the flag is the only action taken on the task here; removal follows
                    // so the observer does not stay registered.
                    TaskLifecycleBinder.this.task.cancelled = true;
                    TaskLifecycleBinder.this.owner.getLifecycle().removeObserver(this);
                }
            }
        });
    }
}
