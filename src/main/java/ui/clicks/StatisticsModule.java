/*
 * Contract for a statistics backend: initialize and start receive the app and its config; report
 * receives a named event's fields.
 */
package ui.clicks;

import android.content.Context;

import com.eltetia.pokarnote.MyApplication;

import java.util.LinkedHashMap;

public interface StatisticsModule {
   void initialize(MyApplication application, ModuleConfig config);

   void report(Context context, String event, LinkedHashMap<String, String> params);

   void start(MyApplication application, ModuleConfig config);
}
