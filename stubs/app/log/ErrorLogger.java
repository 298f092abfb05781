package app.log;

import android.util.Log;

/**
 * Stand-in for the Alipay SDK's error logger (not served): writes the throwable to the log.
 */
public final class ErrorLogger {
    public static void log(Throwable t) {
        Log.e("ErrorLogger", "", t);
    }
}
