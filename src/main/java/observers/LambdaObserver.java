package observers;

import disposables.Disposable;
import errors.CompositeError;
import functions.Consumer;
import helpers.DisposableHelper;
import internals.Functions;
import plugins.ErrorReporter;
import reactive.Observer;
import support.Plugins;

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

    public final Functions.EmptyAction onCompleteAction;

    public final Consumer<? super Throwable> onErrorConsumer;

    public final Consumer<? super T> onNextConsumer;

    public final Functions.EmptyConsumer onSubscribeConsumer;

    /**
     * @param onNextConsumer  receives the normal values
     * @param onErrorConsumer receives the terminal error
     */
    public LambdaObserver(Consumer onNextConsumer, Consumer onErrorConsumer) {
        super();
        // Completion and subscription callbacks are fixed no-ops; only onNext and onError are
        // configurable.
        this.onCompleteAction = Functions.EMPTY_ACTION;
        this.onSubscribeConsumer = Functions.EMPTY_CONSUMER;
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
    public final void onComplete() {
        if (get() != DisposableHelper.DISPOSED) {
            // Set before the callback so a re-entrant onError or onComplete finds DISPOSED and
            // does not call back again.
            lazySet(DisposableHelper.DISPOSED);

            try {
                onCompleteAction.run();
            } catch (Throwable e) {
                Plugins.throwIfFatal(e);
                ErrorReporter.report(e);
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
                Plugins.throwIfFatal(e2);
                ErrorReporter.report(new CompositeError(e, e2));
            }
        } else {
            ErrorReporter.report(e);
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
            Plugins.throwIfFatal(e);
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
                Plugins.throwIfFatal(ex);
                // A throwing subscribe callback cancels the new upstream and ends the observer
                // with that error.
                s.dispose();
                onError(ex);
            }
        }
    }
}
