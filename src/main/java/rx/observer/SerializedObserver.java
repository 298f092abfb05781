/*
 * Wraps a downstream observer so that signals arriving from several threads reach it one at a time
 * and at most one terminal signal is delivered. The emitting flag, guarded by this object's
 * monitor, marks the thread currently calling downstream; other threads add their signals to queue
 * instead, and the emitting thread replays them after its onNext. done turns true on completion,
 * error or dispose, after which further signals are dropped or sent to the global error handler.
 * onSubscribe must run first, since dispose, isDisposed and the null check in onNext use upstream.
 */
package rx.observer;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.rxjava3.internal.util.NotificationLite;

public final class SerializedObserver<T> implements Observer<T>, Disposable {
    public final Observer<? super T> downstream;
    public AppendOnlyLinkedArrayList<Object> queue;
    public Disposable upstream;
    /**
     * Volatile so the unsynchronized checks at the start of each signal see it; each check is
     * repeated inside the lock.
     */
    public volatile boolean done;
    public boolean emitting;

    public SerializedObserver(Observer<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void dispose() {
        this.done = true;
        this.upstream.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public final void onComplete() {
        if (!this.done) {
            synchronized (this) {
                if (this.done) {
                    return;
                }
                if (this.emitting) {
                    AppendOnlyLinkedArrayList<Object> appendOnlyLinkedArrayList = this.queue;
                    if (appendOnlyLinkedArrayList == null) {
                        appendOnlyLinkedArrayList = new AppendOnlyLinkedArrayList<>(4);
                        this.queue = appendOnlyLinkedArrayList;
                    }
                    appendOnlyLinkedArrayList.add(NotificationLite.complete());
                    return;
                }
                this.done = true;
                this.emitting = true;
            }
            this.downstream.onComplete();
        }
    }

    @Override
    public final void onError(Throwable th) {
        boolean z;
        if (this.done) {
            RxJavaPlugins.onError(th);
            return;
        }
        synchronized (this) {
            if (!this.done) {
                if (this.emitting) {
                    // done is set now, not when the queued error is replayed, so signals arriving
                    // meanwhile are dropped.
                    this.done = true;
                    AppendOnlyLinkedArrayList<Object> appendOnlyLinkedArrayList = this.queue;
                    if (appendOnlyLinkedArrayList == null) {
                        appendOnlyLinkedArrayList = new AppendOnlyLinkedArrayList<>(4);
                        this.queue = appendOnlyLinkedArrayList;
                    }
                    // the error replaces whatever is queued first
                    appendOnlyLinkedArrayList.setFirst(NotificationLite.error(th));
                    return;
                }
                this.done = true;
                this.emitting = true;
                z = false;
            } else {
                z = true;
            }
        }
        // The choice is made under the lock but the call happens outside it, so downstream code
        // never runs while the lock is held.
        if (z) {
            RxJavaPlugins.onError(th);
        } else {
            this.downstream.onError(th);
        }
    }

    @Override
    public final void onNext(T t) {
        if (!this.done) {
            // A null item cancels upstream and becomes a NullPointerException error.
            if (t == null) {
                this.upstream.dispose();
                onError(ExceptionHelper.createNullPointerException("onNext called with a null value."));
                return;
            }
            synchronized (this) {
                if (this.done) {
                    return;
                }
                if (this.emitting) {
                    AppendOnlyLinkedArrayList<Object> appendOnlyLinkedArrayList = this.queue;
                    if (appendOnlyLinkedArrayList == null) {
                        appendOnlyLinkedArrayList = new AppendOnlyLinkedArrayList<>(4);
                        this.queue = appendOnlyLinkedArrayList;
                    }
                    appendOnlyLinkedArrayList.add(t);
                    return;
                }
                this.emitting = true;
            }
            this.downstream.onNext(t);
            // Drains what other threads queued during the downstream call, taking each batch under
            // the lock and replaying it outside.
            while (true) {
                AppendOnlyLinkedArrayList<Object> appendOnlyLinkedArrayList2;
                synchronized (this) {
                    appendOnlyLinkedArrayList2 = this.queue;
                    if (appendOnlyLinkedArrayList2 == null) {
                        // emitting is cleared in the same locked block that finds the queue empty;
                        // otherwise a signal queued between the check and the clear would never be
                        // delivered.
                        this.emitting = false;
                        return;
                    }
                    this.queue = null;
                }
                Observer<? super T> observer = this.downstream;
                // accept returns true once it has delivered a terminal notification, so the loop
                // ends with emitting still set.
                if (appendOnlyLinkedArrayList2.accept(observer)) {
                    return;
                }
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // validate rejects a second Disposable; the downstream receives this wrapper, so its
        // dispose also sets done.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }
}
