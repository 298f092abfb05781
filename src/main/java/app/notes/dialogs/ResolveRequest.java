/*
 * Handler for the ad request made in DialogShowListener; all of its behavior comes from
 * NoNetworkHandler.
 */
package app.notes.dialogs;

import android.content.Context;

import com.cy.router.sdk.request.NoNetworkHandler;

public final class ResolveRequest extends NoNetworkHandler<Object> {
    public ResolveRequest(Context context) {
        super(context);
    }
}
