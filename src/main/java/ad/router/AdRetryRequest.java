/*
 * NoNetworkHandler that, after its base error handling, asks AdManager for an ad once more with
 * new ReqParams.
 */
package ad.router;

import android.content.Context;

import androidx.activity.ComponentActivity;

import device.identifier.ReqParams;

import com.cy.router.sdk.request.NoNetworkHandler;
import com.cy.router.utils.ActivityUtils;

/** Retries an ad request with fresh params once the first attempt fails. */
public final class AdRetryRequest extends NoNetworkHandler<Object> {

    public final AdManager manager;

    public final ComponentActivity activity;

    public AdRetryRequest(AdManager manager, Context context, ComponentActivity activity) {
        super(context);
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void handleError(int code, String message) {
        // Base handling runs before the retry starts.
        super.handleError(code, message);

        ReqParams reqParams = new ReqParams();

        ComponentActivity activity = this.activity;
        ActivityUtils.prepare(activity);

        // The retry gets a bare NoNetworkHandler subclass rather than this class, so a second
        // failure does not come back here.
        NoNetworkHandler<Object> handler = new NoNetworkHandler<Object>() {
        };
        handler.context = activity.getApplicationContext();

        manager.requestAd(activity, reqParams, handler);
    }
}
