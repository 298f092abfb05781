/*
 * Abstract fused queue that is also an AtomicInteger and rejects offer with
 * UnsupportedOperationException; subclasses supply the other queue methods.
 */
package observers;

import io.reactivex.rxjava3.operators.QueueFuseable;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class IntQueueBase<T> extends AtomicInteger
        implements QueueFuseable<T> {
    private static final long serialVersionUID = -1001730202384742097L;

    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
