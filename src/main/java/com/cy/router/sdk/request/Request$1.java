package com.cy.router.sdk.request;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Observer that throws on every lifecycle event it receives.
 */
class Request$1 implements LifecycleEventObserver {

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        // Any event, including the first one delivered on registration, ends in a
        // NullPointerException.
        throw null;
    }
}
