package com.cy.router.sdk.okhttpniubility;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * On ON_DESTROY this removes itself from the owner's lifecycle; other events do nothing.
 */
class RequestGeneratorDestroyObserver implements LifecycleEventObserver {
    @Override
    public final void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            HttpManager.SingletonHolder.instance.getClass();
            // Removing itself after ON_DESTROY leaves the owner's lifecycle with no reference to
            // this observer.
            owner.getLifecycle().removeObserver(this);
        }
    }
}
