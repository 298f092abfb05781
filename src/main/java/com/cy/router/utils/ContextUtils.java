package com.cy.router.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

import java.lang.reflect.Constructor;

/**
 * Toasts, the activity behind a context, and creating a class by name.
 */
public final class ContextUtils {

    public static void showToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, resId);
    }

    /**
     * Same as showToast(Context, int).
     */
    public static void showToastById(Context context, int resId) {
        showToast(context, resId);
    }

    public static void toast(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showMessage(Context context, CharSequence text) {
        showToast(context, text);
    }

    /**
     * Same as showToast, but shown for LENGTH_LONG.
     */
    public static void showLongToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    // Unwraps ContextWrappers until an Activity is found; null if there is none.
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            // Checked before unwrapping, because an Activity is itself a ContextWrapper.
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // An Application context unwraps to its base context, which is not a wrapper, so it
            // gives null.
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // Creates className with the constructor of the given parameter types; null when the class
    // is missing or cannot be created.
    public static Object newInstance(String className, Class[] types, Object[] args) {
        try {
            Constructor constructor = Class.forName(className).getDeclaredConstructor(types);
            // Lets private constructors be called too.
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (Exception e) {
            return null;
        }
    }
}
