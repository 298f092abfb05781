/*
 * Keeps one shared registry of callbacks grouped by string key, plus a flat list of route objects.
 * Each entry is tied to a LifecycleOwner, and at ON_DESTROY the entry is removed and its observer
 * unregisters itself. dispatch reaches the main thread before it calls a snapshot of the key's
 * callbacks. findFirstRoutes returns a copy of the routes list.
 */
package com.cy.router.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.cy.router.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * App-wide events keyed by string. A callback lives as long as the owner it was added with.
 */
public final class SingleInstanceRouter {
    /**
     * Holds each key's callbacks in registration order. A key's list is created on the first add
     * and stays in the map after it empties, because destroy removes only the callback.
     */
    public final HashMap<String, ArrayList<ResultCallback>> callbacks = new HashMap<>();
    public final ArrayList<Object> routes = new ArrayList<>();

    /**
     * Holder.INSTANCE, Holder.instance and both SingletonHolder fields all refer to one router
     * object.
     */
    public static final class Holder {
        public static final SingleInstanceRouter INSTANCE = new SingleInstanceRouter();
        public static final SingleInstanceRouter instance = INSTANCE;
    }

    public static final class SingletonHolder {
        public static final SingleInstanceRouter INSTANCE = Holder.INSTANCE;
        public static final SingleInstanceRouter instance = INSTANCE;
    }

    // Called on the main thread; the callback is dropped when owner is destroyed.
    public final void addCallback(LifecycleOwner owner, String key, ResultCallback callback) {
        ArrayList<ResultCallback> list = callbacks.get(key);
        if (list == null) {
            list = new ArrayList<>();
            callbacks.put(key, list);
        }
        // Adding the same callback twice stores it twice, so it gets each dispatch twice. Each add
        // registers its own observer, so each destroy removes one copy.
        list.add(callback);
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    ArrayList<ResultCallback> current = callbacks.get(key);
                    if (current != null) {
                        current.remove(callback);
                    }
                    // Unregistering here keeps the lifecycle from holding this observer, and
                    // through it the callback, after destroy.
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    // Hands data to every callback of key, on the main thread.
    public final void dispatch(Object data, String key) {
        // runOnUiThread runs the block at once when called on the main thread, so a dispatch from
        // there finishes before it returns. From other threads it is posted.
        ThreadUtils.runOnUiThread(() -> {
            ArrayList<ResultCallback> list = callbacks.get(key);
            if (list == null) {
                return;
            }
            // Iterating a copy lets a callback add or remove entries for this key during onResult
            // without a ConcurrentModificationException.
            for (ResultCallback callback : new ArrayList<>(list)) {
                callback.onResult(data);
            }
        });
    }

    /**
     * Same as dispatch, with the same argument order.
     */
    public final void setDataLoading(Object data, String key) {
        dispatch(data, key);
    }

    // Routes are module objects (such as the account module's SettingActivity.SettingListener)
    // that live as long as their owner.
    public final void addRoute(LifecycleOwner owner, Object route) {
        routes.add(route);
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    routes.remove(route);
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    public final <T> List<T> findFirstRoutes() {
        // Returns every route in registration order, not only the first one. T is not checked
        // against the elements, and later adds or removes do not change the returned list.
        return new ArrayList<>((List<T>) (List) routes);
    }

    public interface ResultCallback<T> {
        void onResult(T data);
    }
}
