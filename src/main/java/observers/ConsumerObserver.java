package observers;

import disposables.DisposableContainer;
import functions.Action;
import functions.Consumer;
import helpers.DisposableHelper;
import reactive.Observer;
import support.Plugins;

/**
 * Routes onNext to a consumer. If that consumer throws, the upstream is disposed and
 * the observer is terminated with the exception.
 *
 * @param <T> the value type being observed.
 */
public final class ConsumerObserver<T> extends CallbackObserver implements Observer<T> {

    private static final long serialVersionUID = 8924480688481408726L;

    public final Consumer<? super T> onNextConsumer;

    public ConsumerObserver(DisposableContainer p, Action onCompleteAction, Consumer onNextConsumer,
                            Consumer onErrorConsumer) {
        super(p, onErrorConsumer, onCompleteAction);
        this.onNextConsumer = onNextConsumer;
    }

    @Override
    public final void onNext(T value) {
        // Values arriving after termination or disposal are dropped silently, unlike errors.
        if (get() != DisposableHelper.DISPOSED) {
            try {
                onNextConsumer.accept(value);
            } catch (Throwable e) {
                // Disposes the upstream but leaves this reference non-DISPOSED, so onError below
                // still runs the error consumer with e.
                Plugins.throwIfFatal(e);
                get().dispose();
                onError(e);
            }
        }
    }
}
