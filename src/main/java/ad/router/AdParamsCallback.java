/*
 * Handles the reply to AdManager.fetchParams's params request. On success it maps the mode to
 * builder class names, replaces AdManager.adBuilders with new, built instances, caches the params,
 * then notifies the listener. On error it only notifies the listener.
 */
package ad.router;

import android.app.Application;

import cloud.ApiRequest;

import com.cy.router.bean.ResponseBean;
import com.cy.router.sdk.bean.AdParamsBean;
import com.cy.router.utils.ContextUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class AdParamsCallback extends ApiRequest {

    public final AdManager manager;

    public final ParamsLoadedListener listener;

    public AdParamsCallback(AdManager manager, Application application, Application appContext, ParamsLoadedListener adParamsListener) {
        super(application, AdParamsBean.class);
        this.manager = manager;
        this.listener = adParamsListener;
    }

    /**
     * cachedParams stays null, so a later fetch asks again; the listener hears of the error.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        if (listener != null) {
            listener.onParamsFailed(errorCode, errorMsg);
        }
    }

    @Override
    public void onSuccess(ResponseBean responseBean) {
        AdParamsBean adParamsBean = (AdParamsBean) responseBean;
        // Mode 6 gives no names, 5 only the second, 4 only the first, any other both; these are
        // the names loadChannel can look up.
        ArrayList adBuilders = new ArrayList();
        int adChannel = adParamsBean.getData().getMode();
        if (adChannel != 6 && adChannel != 5) {
            adBuilders.add("com.eltetia.ad_toutiao.RouterBuilderTouTiao");
        }
        if (adChannel != 6 && adChannel != 4) {
            adBuilders.add("com.eltetia.ad_tencent.RouterBuilderTencent");
        }
        // Cleared first, so builders from an earlier reply are dropped.
        manager.adBuilders.clear();
        Iterator adBuilderKeys = adBuilders.iterator();
        while (true) {
            if (adBuilderKeys.hasNext()) {
                String key = (String) adBuilderKeys.next();
                // Created by reflection with the no-argument constructor; a null result is left
                // out, which later gives error 60 in loadChannel or, if the map ends up empty, 80.
                AdBuilder adBuilder = (AdBuilder) ContextUtils.newInstance(key, new Class[0], new Object[0]);
                if (adBuilder != null) {
                    manager.adBuilders.put(key, adBuilder);
                    adBuilder.build();
                }
            } else {
                // Cached only after the map is filled, so a later cache hit finds both ready.
                manager.cachedParams = adParamsBean;
                if (listener != null) {
                    listener.onParamsLoaded(adParamsBean);
                }
                return;
            }
        }
    }
}
