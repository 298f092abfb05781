package router.core;

import android.content.Context;

import com.cy.router.utils.ContextUtils;

import java.util.HashMap;
import java.util.Map;

import router.RouterBuilder;

/**
 * Modules registered by builder class name, each with its config. A builder whose class is not in
 * the app is skipped. The call at application start (preInit true) only creates the builders;
 * the modules are built once, by the first call after the licence was accepted (preInit false).
 */
public final class Router {
    public static final Router instance = new Router();

    public final HashMap<String, RouterBuilder> builders = new HashMap<>();
    public final HashMap<String, Object> configs = new HashMap<>();
    public final HashMap<String, Object> routes = new HashMap<>();

    public final void initBuilders(Context context, Map builderConfigs, boolean preInit) {
        for (Object key : builderConfigs.keySet()) {
            String className = (String) key;
            // The config is stored on every call, even for a class that is skipped below.
            configs.put(className, builderConfigs.get(key));
            RouterBuilder builder = builders.get(className);
            if (builder == null) {
                Object created = ContextUtils.newInstance(className, new Class[0], new Object[0]);
                // A null or non-builder result skips the class. Nothing is cached for it, so it is
                // tried again on every later call.
                if (!(created instanceof RouterBuilder)) {
                    continue;
                }
                builder = (RouterBuilder) created;
                builders.put(className, builder);
            }
            // containsKey, not a null check, so build runs once per class even when it returned
            // null.
            if (!preInit && !routes.containsKey(className)) {
                routes.put(className, builder.build());
            }
        }
    }
}
