package app.report;

import android.util.Log;

import app.trace.LogContext;

/**
 * Stand-in for the Alipay SDK's event reporter (not served): the SDK sends the event to its
 * statistics server; here it is written to the log.
 */
public final class EventReporter {
    public static void report(LogContext context, String category, String name, String detail) {
        Log.w("EventReporter", category + "," + name + "," + detail);
    }
}
