/*
 * Coordinates ad SDK start-up and ad requests through the single shared instance in ManagerHolder.
 * init and fetchParams stop under a monkey or test harness, or when isPppBlocked is true;
 * otherwise fetchParams fetches the ad params once, AdParamsCallback fills adBuilders and
 * cachedParams, and init builds the modules and sets initialized. requestAd chains init with
 * AdParamsHandler, which calls loadChannel to pick a module by the params' mode, with at most one
 * fallback. requestAdIfDue throttles requests with a launch counter and a timestamp kept in prefs,
 * and sends failures to AdRetryRequest for one more try.
 */
package ad.router;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;

import cloud.RequestBuilder;
import cloud.RequestFactory;
import app.guard.EnvironmentGuard;
import device.identifier.ReqParams;

import com.cy.router.sdk.bean.AdParamsBean;
import com.cy.router.sdk.bean.AdParamsRequestBean;
import com.cy.router.sdk.request.ErrorHandler;
import com.cy.router.sdk.request.NoNetworkHandler;
import com.cy.router.utils.PrefUtils;
import com.google.gson.Gson;
import com.eltetia.library_pay.PPPUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

/**
 * Central coordinator for ad SDK initialization, parameter fetching, and request flow across channels.
 */
public final class AdManager {

    /**
     * Raw map from full builder class name to AdBuilder, refilled by AdParamsCallback. It is
     * assigned only in ManagerHolder's static block, so callers must use ManagerHolder.instance.
     */
    public HashMap adBuilders;

    /**
     * Params from the last successful fetch; while this is null, every fetchParams call goes to
     * the network.
     */
    public AdParamsBean cachedParams;

    /**
     * Set only in init's success callback; while false, init fetches again, served from
     * cachedParams if that is set.
     */
    public boolean initialized;

    /**
     * Ensures the activity lifecycle callback in fetchParams is registered only once.
     */
    public boolean lifecycleRegistered;

    /**
     * Calls the static dfget(Context) on PPPUtils by reflection and returns its result. A missing
     * method, an invocation failure, or a null or non-boolean result (the unboxing cast throws)
     * all count as not blocked.
     */
    public static boolean isPppBlocked(Application application) {
        Class pppCls = PPPUtils.class;

        Method dfMethod = null;
        try {
            dfMethod = pppCls.getMethod("dfget", Context.class);
        } catch(NoSuchMethodException e) {
            e.printStackTrace();
        }
        if(dfMethod == null) return false;

        boolean pppDf = false;
        try {
            pppDf = (boolean) dfMethod.invoke(null, application);
        } catch(Exception ignored){}

        return pppDf;
    }

    /**
     * Under a monkey or test harness the work goes to EnvironmentGuard, and when blocked the
     * method simply returns; in both cases the listener is not called. Once initialized, it
     * answers straight from cachedParams.
     */
    public void init(final Application application, @Nullable final AdParamsListener listener) {
        if (ActivityManager.isUserAMonkey() || ActivityManager.isRunningInTestHarness()) {
            EnvironmentGuard.Holder.INSTANCE.handle(application);
            return;
        }

        if(isPppBlocked(application)) return;

        if (!initialized) {
            fetchParams(application, new ParamsLoadedListener() {
                @Override
                public void onParamsLoaded(final AdParamsBean result) {
                    // Modules are built here again even after AdParamsCallback built them on a
                    // network fetch, so build() can run twice per module.
                    Iterator iter = adBuilders.keySet().iterator();
                    while (iter.hasNext()) {
                        String key = (String) iter.next();
                        AdBuilder builder = (AdBuilder) adBuilders.get(key);
                        builder.build();
                    }
                    // initialized changes only here, so a failed fetch leaves later init calls
                    // fetching again.
                    initialized = true;
                    if (listener != null) {
                        listener.onParams(result);
                    }
                }

                @Override
                public void onParamsFailed(int errorCode, String errorMsg) {
                    if (listener != null) {
                        listener.onParamsFailed(errorCode, errorMsg);
                    }
                }
            });
        } else if (listener != null) {
            listener.onParams(cachedParams);
        }
    }

    /**
     * Called at app start, before the licence is agreed: no ad SDK may start yet, and the full set-up
     * waits for init.
     */
    public void preInit(Application application, @Nullable AdParamsListener listener) {
    }

    /**
     * Errors from any stage reach handler through the adapter; if init stops early, nothing is
     * reported.
     */
    public void requestAd(final ComponentActivity activity, final ReqParams params, final NoNetworkHandler<Object> handler) {
        final RequestCallbackAdapter callback = new RequestCallbackAdapter(handler);

        init(activity.getApplication(), new AdParamsHandler(this, callback, activity, params));
    }

    /**
     * Picks a builder class name from the params' mode, then asks that module for a request. Modes
     * 4 and 5 each name one fixed module and end the chain; 6 names none (empty string) and ends
     * it; 0 and 1 try one module first and the other on retry; 3 starts at random, then takes the
     * other; 2 alternates across calls through prefs; any other mode tries one module with a
     * retry. A missing module triggers one retry unless the chain ended, otherwise error 60 goes
     * to callback.
     */
    public static void loadChannel(AdManager manager, ComponentActivity activity, AdParamsBean adParams, int attempt, String previousClsName, ReqParams params, final RequestCallbackAdapter callback) {
        String fClsName;
        final boolean isEndOfChain;
        int channel = adParams.getData().getMode();
        if (channel != 3) {
            if (channel != 0) {
                if (channel != 2) {
                    if (channel != 6) {
                        if (channel != 1) {
                            if (channel != 5) {
                                if (channel != 4) {
                                    fClsName = "com.eltetia.ad_toutiao.RouterBuilderTouTiao";
                                    isEndOfChain = false;
                                } else {
                                    fClsName = "com.eltetia.ad_toutiao.RouterBuilderTouTiao";
                                    isEndOfChain = true;
                                }
                            } else {
                                fClsName = "com.eltetia.ad_tencent.RouterBuilderTencent";
                                isEndOfChain = true;
                            }
                        } else if (attempt == 0) {
                            fClsName = "com.eltetia.ad_tencent.RouterBuilderTencent";
                            isEndOfChain = false;
                        } else {
                            fClsName = "com.eltetia.ad_toutiao.RouterBuilderTouTiao";
                            isEndOfChain = false;
                        }
                    } else {
                        fClsName = "";
                        isEndOfChain = true;
                    }
                } else {
                    // Alternates between the two channels, remembering the last one used.
                    PrefUtils.init(activity);
                    // Chooses whichever class was not stored last time and stores it; the default
                    // value matches neither class name, so a first run takes the class compared
                    // against below.
                    String channelName = PrefUtils.prefs.getString("erg-3gdf-r4f--fg-4-f-", "toutiao");
                    fClsName = "com.eltetia.ad_tencent.RouterBuilderTencent";
                    if (!channelName.equals("com.eltetia.ad_toutiao.RouterBuilderTouTiao")) {
                        fClsName = "com.eltetia.ad_toutiao.RouterBuilderTouTiao";
                    }
                    PrefUtils.init(activity);
                    PrefUtils.editor.putString("erg-3gdf-r4f--fg-4-f-", fClsName).commit();
                    isEndOfChain = false;
                }
            } else {
                fClsName = attempt == 0 ? "com.eltetia.ad_toutiao.RouterBuilderTouTiao" : "com.eltetia.ad_tencent.RouterBuilderTencent";
                isEndOfChain = false;
            }
        } else {
            // On the retry, previousClsName is the class that was just missing, so the other one
            // is chosen.
            fClsName = attempt == 0 ? new Random().nextBoolean() ? "com.eltetia.ad_toutiao.RouterBuilderTouTiao" : "com.eltetia.ad_tencent.RouterBuilderTencent" : previousClsName.equals("com.eltetia.ad_toutiao.RouterBuilderTouTiao") ? "com.eltetia.ad_tencent.RouterBuilderTencent" : "com.eltetia.ad_toutiao.RouterBuilderTouTiao";
            isEndOfChain = false;
        }
        // Exact-name lookup; the empty name from mode 6, or a module that was never instantiated,
        // gives null.
        AdBuilder adBuilder = (AdBuilder) manager.adBuilders.get(fClsName);
        if (adBuilder == null) {
            String prefix = (String) ErrorMessages.messages.get(60);
            // The message is code 60's text, then the class name, then a "does not exist" suffix;
            // code 50's text is used only if 60 has none.
            StringBuilder errorMsg = new StringBuilder().append(prefix == null ? (String) ErrorMessages.messages.get(Integer.valueOf(50)) : prefix);
            errorMsg.append(fClsName).append("不存在");
            // attempt + 1 < 2 allows exactly one retry. Example: mode 0 with neither module
            // present, attempt 0 misses the first class, recurses with attempt 1, misses the
            // second, and reports 60 with the second class name.
            if (attempt + 1 < 2 && !isEndOfChain) {
                loadChannel(manager, activity, adParams, attempt + 1, fClsName, params, callback);
            } else {
                int code = 60;
                callback.handleError(code, errorMsg.toString());
            }
        } else {
            // The returned request is discarded; this call is the whole success path.
            adBuilder.getRequest();
        }
    }

    // Counts launches and only requests an ad once the configured launch count or interval allows it.
    public void requestAdIfDue(final ComponentActivity activity) {
        PrefUtils.init(activity);
        // The count is bumped and committed before params arrive, so every call counts even when
        // no ad follows.
        final int launchCount = PrefUtils.prefs.getInt("erg-345-fb-fg-4-f-", 0) + 1;
        PrefUtils.init(activity);
        PrefUtils.editor.putInt("erg-345-fb-fg-4-f-", launchCount).commit();
        init(activity.getApplication(), new AdParamsListener() {
            @Override
            public void onParams(AdParamsBean bean) {
                // With the count flag set, the time gap applies only while launchCount is below
                // the limit. Example: limit 3, interLimitTime 60000 ms, last request 30 s ago:
                // launches 1 and 2 return because 30000 ≤ 60000, while launch 3 proceeds
                // regardless.
                if (bean.getData().isInterLimitCountTime()) {
                    int launchLimit = bean.getData().getInterLimitCount();
                    if (launchCount < launchLimit) {
                        long now = System.currentTimeMillis();
                        PrefUtils.init(activity);
                        if (now - PrefUtils.prefs.getLong("df-dg35-g-fg4-t-fh-fdg", 0L) <= bean.getData().getInterLimitTime().intValue()) {
                            return;
                        }
                    }
                } else {
                    long now = System.currentTimeMillis();
                    PrefUtils.init(activity);
                    if (now - PrefUtils.prefs.getLong("df-dg35-g-fg4-t-fh-fdg", 0L) <= bean.getData().getInterLimitTime().intValue()) {
                        return;
                    }
                }
                // Stored before requesting, so the next gap is measured from this attempt whether
                // or not an ad loads.
                PrefUtils.editor.putLong("df-dg35-g-fg4-t-fh-fdg", System.currentTimeMillis()).commit();
                requestAd(activity, new ReqParams(), new AdRetryRequest(AdManager.this, activity, activity));
            }
        });
    }

    public void showAdIfDue(ComponentActivity activity) {
        requestAdIfDue(activity);
    }

    /**
     * The image viewer's hook after it saved its item to the gallery. The item is not a screen, so
     * no ad can be shown for it.
     */
    public void onImageSaved(Object item) {
    }

    public void fetchParams(Application context, @Nullable final ParamsLoadedListener listener) {
        // Registers the lifecycle callback once, on the first call.
        if (!lifecycleRegistered) {
            lifecycleRegistered = true;
            context.registerActivityLifecycleCallbacks(new LifecycleCallbacks());
        }

        // Registration above runs first, so it happens even when fetching is refused here; the
        // listener is not called in these early returns.
        if (ActivityManager.isUserAMonkey() || ActivityManager.isRunningInTestHarness()) {
            EnvironmentGuard.Holder.INSTANCE.handle(context);
            return;
        }

        if(isPppBlocked(context)) return;

        AdParamsBean cachedParams = this.cachedParams;
        if (cachedParams == null) {
            // Posts the JSON of AdParamsRequestBean; AdParamsCallback caches the reply. Calls made
            // before the first reply each send their own request, since cachedParams is set only
            // on success.
            RequestBuilder builder = RequestFactory.create(context, "get_ad_params");
            Gson adGson = new Gson();
            AdParamsRequestBean adParamsRequestBean = new AdParamsRequestBean(context);
            builder.body = adGson.toJson(adParamsRequestBean);
            builder.enqueue(this, new AdParamsCallback(this, context, context, listener));
        } else if (listener != null) {
            listener.onParamsLoaded(cachedParams);
        }
    }

    /**
     * The field initializer runs before the static block, which then gives the instance an empty
     * map.
     */
    public static final class ManagerHolder {

        public static final AdManager instance = new AdManager();

        static {
            instance.adBuilders = new HashMap();
            instance.initialized = false;
        }
    }

    public interface AdParamsListener {
        void onParams(AdParamsBean bean);

        /** The params could not be fetched; initialized stays false. */
        default void onParamsFailed(int errorCode, String errorMsg) {
        }
    }

    /** Adapts a NoNetworkHandler to an ErrorHandler-driven callback. */
    public static final class RequestCallbackAdapter implements ErrorHandler<Object> {

        public final NoNetworkHandler handler;

        public RequestCallbackAdapter(NoNetworkHandler handler) {
            this.handler = handler;
        }

        @Override
        public void handleError(int errorCode, String reason) {
            handler.handleError(errorCode, reason);
        }
    }
}
