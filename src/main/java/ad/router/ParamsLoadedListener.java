package ad.router;

import com.cy.router.sdk.bean.AdParamsBean;

/**
 * Receives the ad params once get_ad_params has answered.
 */
public interface ParamsLoadedListener {
    /**
     * Implementers must handle success; a failure is ignored unless they override onParamsFailed.
     */
    void onParamsLoaded(AdParamsBean params);

    /** The get_ad_params request failed with this code and message. */
    default void onParamsFailed(int errorCode, String errorMsg) {
    }
}
