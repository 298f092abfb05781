package ad.router;

import com.cy.router.sdk.bean.AdParamsBean;

/**
 * Receives the ad params once get_ad_params has answered.
 */
public interface ParamsLoadedListener {
    void onParamsLoaded(AdParamsBean params);
}
