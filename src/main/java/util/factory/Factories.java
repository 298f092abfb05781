/*
 * Shared kind-0 functions that return a fresh ArrayList or IdentityHashMap per call.
 */
package util.factory;

public final class Factories {
    public static final CollectionFunction LIST_FACTORY = new CollectionFunction(0);
    public static final MapFunction MAP_FACTORY = new MapFunction(0);
}
