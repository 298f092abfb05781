/*
 * Base for an RxJava operator that sits between an upstream source and a downstream observer and
 * can share the upstream's queue when it is a QueueFuseable. It passes itself downstream as the
 * subscription, forwards terminal events at most once guarded by done, and delegates clear,
 * isEmpty and fusion requests to the upstream queue.
 */
package observers;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.operators.QueueDisposable;
import io.reactivex.rxjava3.operators.QueueFuseable;
import io.reactivex.rxjava3.core.Observer;

public abstract class FuseableObserver<T, R> implements Observer<T>, QueueDisposable<R> {

    public final Observer<? super R> downstream;

    public boolean done;

    public QueueFuseable<T> queue;

    /**
     * The mode the upstream queue accepted; stays 0 when fusion was refused or never requested.
     */
    public int fusionMode;

    public Disposable upstream;

    public FuseableObserver(Observer<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    // -------------------------------------------------------------------------------------------
    // Fuseable default methods

    @Override
    public final void clear() {
        queue.clear();
    }

    @Override
    public int requestFusion(int mode) {
        QueueFuseable<T> upstreamQueue = queue;
        int m;
        // Requests carrying flag 4 are not passed upstream
        if (upstreamQueue != null && (mode & 4) == 0) {
            m = upstreamQueue.requestFusion(mode);
            if (m != 0) {
                fusionMode = m;
            }
        } else {
            m = 0;
        }
        return m;
    }

    @Override
    public final void dispose() {
        upstream.dispose();
    }

    @Override
    public final boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public final void onComplete() {
        if (done) {
            return;
        }

        done = true;

        downstream.onComplete();
    }

    @Override
    public final void onError(Throwable t) {
        if (done) {
            // A second terminal error goes to the global handler rather than downstream.
            RxJavaPlugins.onError(t);
            return;
        }
        done = true;

        downstream.onError(t);
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // A second subscription is refused and disposed, and the first upstream is kept.
        if (DisposableHelper.validate(upstream, d)) {
            this.upstream = d;
            // queue stays null when the upstream does not support fusion.
            if (d instanceof QueueFuseable) {
                this.queue = (QueueFuseable<T>) d;
            }

            downstream.onSubscribe(this);
        }
    }
}
