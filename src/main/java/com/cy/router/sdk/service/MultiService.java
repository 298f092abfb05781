/*
 * Bound service whose binder carries no methods or state; each onBind call returns a new
 * LocalBinder.
 */
package com.cy.router.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class MultiService extends Service {

    public final class LocalBinder extends Binder {
        public LocalBinder() {
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return new LocalBinder();
    }
}
