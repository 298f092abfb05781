/*
 * Clears the QQ listener held by QQLoginManager when the login activity is destroyed, so the
 * singleton no longer refers to a listener tied to that activity.
 */
package com.eltetia.library_login_share;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

class QQLoginStateObserver implements LifecycleEventObserver {
    public final LoginActivity activity;

    public QQLoginStateObserver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            activity.getLifecycle().removeObserver(this);
            // It also unregisters itself so it does not stay attached to the finished lifecycle.
            QQLoginManager loginManager = QQLoginManager.SingletonHolder.instance;
            loginManager.listener = null;
        }
    }
}
