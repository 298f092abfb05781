/*
 * Captures the first value or the error of an RxJava source and releases threads waiting on the
 * latch. The first onNext stores its value, disposes the upstream and counts down; onError records
 * the error only if no value came, and onComplete just counts down.
 */
package observers;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observer;

import java.util.concurrent.CountDownLatch;

public final class BlockingObserver<T> extends CountDownLatch implements Observer<T>, Disposable {

    public Object value;

    public Throwable error;

    public Disposable upstream;

    public volatile boolean disposed;

    public BlockingObserver(int count) {
        super(count);
    }

    @Override
    public final void dispose() {
        disposed = true;
        Disposable disposable = upstream;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }

    @Override
    public final void onComplete() {
        countDown();
    }

    @Override
    public final void onError(Throwable e) {
        // An error after a value has been taken is not recorded, so value and error are not both
        // set.
        if (value == null) {
            this.error = e;
        }
        countDown();
    }

    @Override
    public final void onNext(T t) {
        if (this.value == null) {
            value = t;
            upstream.dispose();
            countDown();
        }
    }

    @Override
    public final void onSubscribe(Disposable s) {
        upstream = s;
        if (disposed) {
            s.dispose();
        }
    }
}
