package com.cy.router.sdk.request;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Observer that reacts only to ON_DESTROY, by removing itself from the owner's lifecycle.
 */
class RequestDestroyObserver implements LifecycleEventObserver {

    /**
     * final. Until ON_DESTROY the observer stays registered, and afterwards the owner keeps no
     * reference to it.
     */
    @Override
    public final void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
    }
}
