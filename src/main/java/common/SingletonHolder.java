/*
 * Holds one shared Instance, an empty class with no state, in a static field.
 */
package common;

public final class SingletonHolder<R> {

    public static final Instance INSTANCE = new Instance();

    public static final class Instance<T> {
    }
}
