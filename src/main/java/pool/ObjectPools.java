package pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

/** A class with static methods to create different {@link androidx.core.util.Pools.Pool} implementations. */
@SuppressWarnings("unused")
public final class ObjectPools {

    /**
     * Interface for internal object management.
     *
     * @param <T> The type of object
     */
    public interface Factory<T> {

        /**
         * Creates a new instance.
         *
         * @return The new object
         */
        T create();
    }

    /**
     * Objects implementing this have their released flag cleared on acquire and set on release, so
     * checkNotReleased can catch use after release.
     */
    public interface Poolable {
        @NonNull
        Releasable.ReleaseState getState();
    }

    /**
     * Allows classes to reset state on the object before placing it back into the pool.
     *
     * @param <T> type of object
     */
    public interface Resetter<T> {
        /** Resets the object so it can be reused. */
        void reset(@NonNull T instance);
    }

    /**
     * A no-op {@link Resetter}.
     */
    public static final Resetter<Object> NO_OP_RESETTER =
                new Resetter<Object>() {
                    @Override
                    public void reset(@NonNull Object instance) {
                        // Do nothing.
                    }
                };

    /**
     * Creates a new thread safe size bounded pool.
     *
     * @param size    The maximum number of instances to store in the pool
     * @param factory The factory to use to create the instances
     * @param <T>     The type of the object in the pool
     */
    @NonNull
    public static <T> BoundedPool<T> newPool(int size, @NonNull Factory<T> factory) {
        // Keeps at most size idle instances. Acquire still creates new ones when the pool is
        // empty, so size limits storage, not live objects.
        Pools.SynchronizedPool<T> pool;
        pool = new Pools.SynchronizedPool<>(size);
        Resetter<T> resetter;
        // This unchecked cast holds because the no-op resetter never touches the instance.
        resetter = (Resetter<T>) NO_OP_RESETTER;

        return new BoundedPool<>(pool, factory, resetter);
    }

    public static final class BoundedPool<T> implements Pools.Pool<T> {
        public final Pools.SynchronizedPool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public BoundedPool(@NonNull Pools.SynchronizedPool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T toReturn;
            // Null means no idle instance is stored, so the factory supplies a fresh one.
            toReturn = pool.acquire();
            if (toReturn == null) {
                toReturn = factory.create();

                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    toReturn.getClass().toString();
                }
            }
            if (toReturn instanceof Poolable) {
                Releasable.ReleaseState state = ((Poolable) toReturn).getState();
                state.released = false;
            }
            return toReturn;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // The flag is set before reset and before pooling. It stays true even when
            // pool.release returns false because the pool is full and the instance is dropped.
            if (instance instanceof Poolable) {
                Releasable.ReleaseState state = ((Poolable) instance).getState();
                state.released = true;
            }

            resetter.reset(instance);
            return pool.release(instance);
        }
    }
}
