package observers;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Action;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Routes onNext and onError events to the given consumers; completion and subscription
 * use empty callbacks.
 * <p>
 * If the onNext consumer throws, the upstream is disposed and the observer is terminated with the
 * exception. If the onError consumer throws, a CompositeError is reported to the global error handler.
 *
 * @param <T> the value type being observed.
 */
public final class LambdaObserver<T> extends AtomicReference<Disposable>
        implements Observer<T>, Disposable {

    private static final long serialVersionUID = -7251123623727029452L;

    public final Action onCompleteAction;

    public final Consumer<? super Throwable> onErrorConsumer;

    public final Consumer<? super T> onNextConsumer;

    public final Consumer<? super Disposable> onSubscribeConsumer;

    /**
     * @param onNextConsumer  receives the normal values
     * @param onErrorConsumer receives the terminal error
     */
    public LambdaObserver(Consumer onNextConsumer, Consumer onErrorConsumer) {
        super();
        // Completion and subscription callbacks are fixed no-ops; only onNext and onError are
        // configurable.
        this.onCompleteAction = Functions.EMPTY_ACTION;
        this.onSubscribeConsumer = Functions.emptyConsumer();
        this.onNextConsumer = onNextConsumer;
        this.onErrorConsumer = onErrorConsumer;
    }

    /**
     * Only marks this reference disposed; unlike CallbackObserver there is no container to
     * unregister from.
     */
    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void onComplete() {
        if (get() != DisposableHelper.DISPOSED) {
            // Set before the callback so a re-entrant onError or onComplete finds DISPOSED and
            // does not call back again.
            lazySet(DisposableHelper.DISPOSED);

            try {
                onCompleteAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        if (get() != DisposableHelper.DISPOSED) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onErrorConsumer.accept(e);
            } catch (Throwable e2) {
                Exceptions.throwIfFatal(e2);
                RxJavaPlugins.onError(new CompositeException(e, e2));
            }
        } else {
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public final void onNext(T t) {
        if (get() == DisposableHelper.DISPOSED) {
            return;
        }

        try {
            onNextConsumer.accept(t);
        } catch (Throwable e) {
            // get().dispose() stops the upstream without storing DISPOSED, so onError still
            // delivers e to onErrorConsumer.
            Exceptions.throwIfFatal(e);
            get().dispose();
            onError(e);
        }
    }

    @Override
    public final void onSubscribe(Disposable s) {
        // The consumer runs only if setOnce accepted s as this observer's upstream.
        if (DisposableHelper.setOnce(this, s)) {
            try {
                onSubscribeConsumer.accept(this);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // A throwing subscribe callback cancels the new upstream and ends the observer
                // with that error.
                s.dispose();
                onError(ex);
            }
        }
    }
}
