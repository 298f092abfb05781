/*
 * Base error handler that, on any reported error, asks ConnectivityManager for the active network
 * and shows the router_no_net toast when no network is available. The code and description are not
 * used here. Subclasses add their own handling on top and, per @CallSuper, must call this method.
 */
package com.cy.router.sdk.request;

import app.ui.StringRes2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.CallSuper;

import com.cy.router.utils.ContextUtils;

public abstract class NoNetworkHandler<T> implements ErrorHandler<T> {
    public Context context;

    public NoNetworkHandler(Context context) {
        // Only the application context is kept, so the handler does not hold on to a passed
        // Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * With this constructor the context stays null, and handleError then does nothing.
     */
    public NoNetworkHandler() {
    }

    // Shows a hint when no network is available.
    @Override
    @CallSuper
    public void handleError(int responseCode, String desc) {
        Context context = this.context;
        NetworkInfo activeNetworkInfo;
        boolean available;
        if (context != null && (activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo()) != null) {
            available = activeNetworkInfo.isAvailable();
        } else {
            available = false;
        }
        // A null context leaves available false but shows no toast, since there is nothing to show
        // it with.
        if (!available && context != null) {
            ContextUtils.showToast(context, context.getResources().getString(StringRes2.router_no_net));
        }
    }
}
