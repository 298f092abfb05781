package store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stands in for the Alipay SDK's store of the trade ids (tid) its pay pages hand back
 * (store.MoneyManager): saved per order id in the app's private prefs.
 */
public final class MoneyManager {
    private final SharedPreferences prefs;

    private MoneyManager(Context context) {
        prefs = context.getSharedPreferences("alipay_tid", Context.MODE_PRIVATE);
    }

    public static MoneyManager get(Context context) {
        return new MoneyManager(context);
    }

    public void save(String orderId, String code) {
        prefs.edit().putString(orderId, code).apply();
    }
}
