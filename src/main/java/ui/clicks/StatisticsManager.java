/*
 * Keeps a single registry of statistics modules keyed by class name and fans events out to them.
 * initModules creates each named factory reflectively, caches the factory, its module and config,
 * then calls initialize or start on the module. reportEvent and reportMonkey gather device fields,
 * an id from preferences and a formatted time into an insertion-ordered map and pass it to
 * dispatch, which calls report on every registered module.
 */
package ui.clicks;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.cy.router.utils.AppUtils;

import com.cy.router.utils.PrefUtils;
import com.cy.router.utils.ContextUtils;
import com.eltetia.pokarnote.MyApplication;

import device.identifier.ReqParams;

import tracking.TrackEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

public final class StatisticsManager {
    public HashMap<String, ModuleFactory> factories;
    public HashMap<String, StatisticsModule> modules;
    public HashMap<String, ModuleConfig> configs;

    public final void reportEvent(Context context, TrackEvent clicktag) {
        LinkedHashMap<String, String> device = new LinkedHashMap<>();
        device.put("brand", Build.BRAND);
        device.put("product", Build.PRODUCT);
        device.put("version_system", Build.VERSION.RELEASE);
        // SUPPORTED_ABIS lists the device's ABIs in preference order, so index 0 is the preferred
        // one.
        device.put("cpu_abi", Build.SUPPORTED_ABIS[0]);
        // PrefUtils.prefs is read right after, so init has to run first.
        PrefUtils.init(context);
        device.put("uuid", PrefUtils.prefs.getString("uuid", ""));
        String timeStamp = ReqParams.currentTimeSeconds();
        // The timestamp is a decimal count of seconds, turned into milliseconds for Date; for
        // example 12 becomes 12000. A non-numeric string makes parseLong throw
        // NumberFormatException.
        long currentTimeMills = 1000 * Long.parseLong(timeStamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        device.put("time", sdf.format(new Date(currentTimeMills)));
        device.put("channel", AppUtils.getChannel(context));
        device.put("content", clicktag.content);
        device.put("event_type", clicktag.eventType);
        dispatch(context, "content_statistics", device);
    }

    public final void initModules(MyApplication application, HashMap<String, ModuleConfig> moduleConfigs, boolean isInit) {
        for (String className : moduleConfigs.keySet()) {
            ModuleFactory factory = factories.get(className);
            if (factory == null) {
                factory = (ModuleFactory) ContextUtils.newInstance(className, new Class[0], new Object[0]);
                if (factory == null) {
                    continue;
                }
                factories.put(className, factory);
                // configs is filled only when a factory is first created, so a later call with a
                // new config for a known class leaves the stored one unchanged, though the module
                // still receives the new config.
                configs.put(className, moduleConfigs.get(className));
            }

            StatisticsModule module = modules.get(className);
            // Each class name gets one module, created once and reused by later calls and by
            // dispatch.
            if (module == null) {
                module = factory.create();
                modules.put(className, module);
            }
            if (isInit) {
                module.initialize(application, moduleConfigs.get(className));
            } else {
                module.start(application, moduleConfigs.get(className));
            }
        }

    }

    public final void reportMonkey(Application application) {
        LinkedHashMap<String, String> device = new LinkedHashMap<>();
        device.put("brand", Build.BRAND);
        device.put("product", Build.PRODUCT);
        device.put("version_system", Build.VERSION.RELEASE);
        device.put("cpu_abi", Build.SUPPORTED_ABIS[0]);
        PrefUtils.init(application);
        device.put("uuid", PrefUtils.prefs.getString("uuid", ""));
        String timeStamp = ReqParams.currentTimeSeconds();
        long currentTimeMills = 1000 * Long.parseLong(timeStamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        device.put("time", sdf.format(new Date(currentTimeMills)));
        device.put("channel", AppUtils.getChannel(application));
        device.put("isMonkey", "true");
        dispatch(application, "monkey_statistics", device);
    }

    public final void dispatch(Context context, String event, LinkedHashMap<String, String> device) {
        // Order follows HashMap iteration, so modules are not called in any fixed order; a class
        // with no module yet is skipped.
        for (String className : factories.keySet()) {
            ModuleFactory factory = factories.get(className);
            if (factory == null) {
                continue;
            }
            StatisticsModule module = modules.get(className);
            if (module == null) {
                continue;
            }
            module.report(context, event, device);
        }
    }

    /* 为了能够准确的延迟创建对象 */
    public static final class SingletonHolder {
        public static final StatisticsManager INSTANCE;

        static {
            // Class initialization runs once, on first access to INSTANCE, so every caller shares
            // one manager whose maps already exist.
            StatisticsManager manager = new StatisticsManager();
            manager.factories = new HashMap<>();
            manager.modules = new HashMap<>();
            manager.configs = new HashMap<>();
            INSTANCE = manager;
        }
    }
}
