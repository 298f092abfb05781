package rx.observer;

import disposal.DisposableHandle;

import handles.HandleChecks;

import hooks.ErrorHooks;

import stream.StreamObserver;

import streamutil.Errors;
import streamutil.LinkedArrayQueue;
import streamutil.Notifications;

/**
 * Serialises signals from several threads. Only the thread that sets emitting calls downstream.
 * Other threads queue their signals for that thread to deliver. Once done is set, nothing new is
 * accepted.
 */
public final class SerializedObserver<T> implements StreamObserver<T>, DisposableHandle {
    public final StreamObserver<? super T> downstream;
    public LinkedArrayQueue<Object> queue;
    public DisposableHandle upstream;
    public volatile boolean done;
    public boolean emitting;

    public SerializedObserver(StreamObserver<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void dispose() {
        // done is set before disposing, so later signals are dropped. onSubscribe must have run,
        // or upstream is null.
        this.done = true;
        this.upstream.dispose();
    }

    @Override
    public final void onComplete() {
        // The volatile read is a fast path. It is checked again under the lock.
        if (!this.done) {
            synchronized (this) {
                if (this.done) {
                    return;
                }
                // Another thread is emitting, so completion is queued for its drain loop to
                // deliver.
                if (this.emitting) {
                    LinkedArrayQueue<Object> appendOnlyLinkedArrayList = this.queue;
                    if (appendOnlyLinkedArrayList == null) {
                        appendOnlyLinkedArrayList = new LinkedArrayQueue<>();
                        this.queue = appendOnlyLinkedArrayList;
                    }
                    appendOnlyLinkedArrayList.add(Notifications.COMPLETE);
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
        // Errors after termination go to the global hook, never downstream.
        if (this.done) {
            ErrorHooks.onError(th);
            return;
        }
        synchronized (this) {
            if (!this.done) {
                if (this.emitting) {
                    // done is set at once, so later onNext and onComplete are dropped while the
                    // emitter drains.
                    this.done = true;
                    LinkedArrayQueue<Object> appendOnlyLinkedArrayList = this.queue;
                    if (appendOnlyLinkedArrayList == null) {
                        appendOnlyLinkedArrayList = new LinkedArrayQueue<>();
                        this.queue = appendOnlyLinkedArrayList;
                    }
                    // the error replaces whatever is queued first
                    appendOnlyLinkedArrayList.head[0] = new Notifications.ErrorNotification(th);
                    return;
                }
                this.done = true;
                this.emitting = true;
                z = false;
            } else {
                z = true;
            }
        }
        // z is true when another thread terminated between the first check and the lock.
        if (z) {
            ErrorHooks.onError(th);
        } else {
            this.downstream.onError(th);
        }
    }

    @Override
    public final void onNext(T t) {
        if (!this.done) {
            // A null item cancels upstream and ends the stream with an error.
            if (t == null) {
                this.upstream.dispose();
                onError(Errors.create("onNext called with a null value."));
                return;
            }
            synchronized (this) {
                if (this.done) {
                    return;
                }
                if (this.emitting) {
                    LinkedArrayQueue<Object> appendOnlyLinkedArrayList = this.queue;
                    if (appendOnlyLinkedArrayList == null) {
                        appendOnlyLinkedArrayList = new LinkedArrayQueue<>();
                        this.queue = appendOnlyLinkedArrayList;
                    }
                    appendOnlyLinkedArrayList.add(t);
                    return;
                }
                this.emitting = true;
            }
            // Delivery happens outside the lock. Signals queued meanwhile are drained below.
            this.downstream.onNext(t);
            while (true) {
                LinkedArrayQueue<Object> appendOnlyLinkedArrayList2;
                synchronized (this) {
                    appendOnlyLinkedArrayList2 = this.queue;
                    // emitting is cleared only under the lock and only when the queue is empty, so
                    // no queued signal is left behind.
                    if (appendOnlyLinkedArrayList2 == null) {
                        this.emitting = false;
                        return;
                    }
                    this.queue = null;
                }
                StreamObserver<? super T> observer = this.downstream;
                // queued segments hold four items and a link to the next segment
                for (Object[] objArr = appendOnlyLinkedArrayList2.head; objArr != null; objArr = (Object[]) objArr[4]) {
                    for (int i = 0; i < 4; i++) {
                        Object obj = objArr[i];
                        if (obj != null) {
                            // A true result ends delivery for good. emitting stays true, so no
                            // other thread emits again.
                            if (Notifications.accept(observer, obj)) {
                                return;
                            }
                        } else {
                            // An empty slot marks the end of the filled part of the last segment.
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onSubscribe(DisposableHandle disposable) {
        // Only the first valid upstream is kept. Downstream gets this object, so its dispose also
        // sets done.
        if (HandleChecks.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }
}
