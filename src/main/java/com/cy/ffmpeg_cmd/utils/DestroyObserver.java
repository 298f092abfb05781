/*
 * Lifecycle observer that acts only when its owner reaches ON_DESTROY; every other event passes
 * without effect.
 */
package com.cy.ffmpeg_cmd.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

class DestroyObserver implements LifecycleEventObserver {
    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            throw null;
        }
    }
}
