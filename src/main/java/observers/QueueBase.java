package observers;

import io.reactivex.rxjava3.operators.QueueFuseable;

/**
 * For internal use by operator implementations that want
 * to limit the offer() method.
 *
 * @param <T> the value type held
 */
public abstract class QueueBase<T> implements QueueFuseable<T> {

    /**
     * Subclasses are only drained; any offer call throws instead of enqueueing.
     */
    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
