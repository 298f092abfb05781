/*
 * Bridges init's params to AdManager.loadChannel for requestAd, sending every failure to the
 * request's callback.
 */
package ad.router;

import androidx.activity.ComponentActivity;

import ad.router.AdManager.AdParamsListener;
import ad.router.AdManager.RequestCallbackAdapter;

import device.identifier.ReqParams;

import com.cy.router.sdk.bean.AdParamsBean;

/** Starts loading an ad with the fetched params, or reports that no SDK module was initialized. */
public final class AdParamsHandler implements AdParamsListener {

    public final AdManager manager;

    public final RequestCallbackAdapter callback;

    public final ComponentActivity activity;

    public final ReqParams params;

    public AdParamsHandler(AdManager manager, RequestCallbackAdapter callback, ComponentActivity activity, ReqParams params) {
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onParams(AdParamsBean result) {
        // An empty map means no module was created, for example under mode 6; code 80 is reported
        // with its text, or code 50's text if 80 has none.
        if (manager.adBuilders.isEmpty()) {
            int errorCode = 80;
            Object errorMsg = ErrorMessages.messages.get(errorCode);
            if (errorMsg == null) {
                errorMsg = ErrorMessages.messages.get(Integer.valueOf(50));
            }
            callback.handleError(errorCode, (String) errorMsg);
            return;
        }

        // Attempt 0 and an empty previous name start the chain; the name only matters for a mode 3
        // retry.
        AdManager.loadChannel(manager, activity, result, 0, "", params, callback);
    }

    @Override
    public void onParamsFailed(int errorCode, String errorMsg) {
        callback.handleError(errorCode, errorMsg);
    }
}
