/*
 * observeLifecycle registers an observer that calls callback.onDestroy at ON_DESTROY and then
 * removes itself. It then calls callback.onStart straight away.
 */
package com.cy.router.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleUtils {

    public static abstract class LifecycleCallback {
        public abstract void onDestroy();

        public abstract void onStart();
    }

    public static <T extends LifecycleOwner> void observeLifecycle(@NonNull final T owner, @NonNull final LifecycleCallback callback) {
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public final void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    callback.onDestroy();
                    owner.getLifecycle().removeObserver(this);
                }
            }
        });
        // onStart runs right after registration, on the calling thread, not when an ON_START event
        // arrives.
        callback.onStart();
    }
}
