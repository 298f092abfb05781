package observers;

import io.reactivex.rxjava3.disposables.DisposableContainer;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.exceptions.Exceptions;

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
                Exceptions.throwIfFatal(e);
                get().dispose();
                onError(e);
            }
        }
    }
}
