package sdk;

import android.content.Context;

/**
 * Stands in for the Alipay SDK's holder of the application context (sdk.GlobalContext), which the
 * SDK's own pay pages fill; with no such pages here it stays empty.
 */
public final class GlobalContext {
    private static final GlobalContext instance = new GlobalContext();

    public Context context;

    public static GlobalContext getInstance() {
        return instance;
    }
}
