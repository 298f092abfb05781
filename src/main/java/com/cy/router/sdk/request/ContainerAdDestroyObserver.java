/*
 * Lifecycle observer that holds no state: it ignores every event except ON_DESTROY, and at
 * ON_DESTROY it unregisters from the lifecycle of whichever owner delivered the event.
 */
package com.cy.router.sdk.request;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

class ContainerAdDestroyObserver implements LifecycleEventObserver {

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        // On destroy this removes itself from the owner's lifecycle.
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
    }
}
