package observers;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.DisposableContainer;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.exceptions.Exceptions;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Base observer that runs its error or completion callback at most once.
 * Events arriving after termination or disposal go to the global error handler.
 * On termination or disposal it removes itself from its container.
 */
public abstract class CallbackObserver extends AtomicReference<Disposable>
  implements Disposable {

    private static final long serialVersionUID = 8924480688481408726L;

    /**
     * Set to null by the first unregister; getAndSet(null) makes the container's delete run at
     * most once across dispose, onComplete and onError.
     */
    public final AtomicReference<DisposableContainer> composite;

    public final Action onCompleteAction;

    public final Consumer<? super Throwable> onErrorConsumer;

    /**
     * @param parent the container this observer removes itself from when it ends
     * @param onErrorConsumer called when the source terminates with an error
     * @param onCompleteAction called when the source terminates normally
     */
    public CallbackObserver(DisposableContainer parent, Consumer<? super Throwable> onErrorConsumer, Action onCompleteAction) {
        this.onErrorConsumer = onErrorConsumer;
        this.onCompleteAction = onCompleteAction;
        this.composite = new AtomicReference<>(parent);
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
        // Unregister even if just this Observer was disposed
        DisposableContainer p = composite.getAndSet(null);
        if (p != null) {
            p.delete(this);
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    public final void onComplete() {
        if (get() != DisposableHelper.DISPOSED) {
            // Marking DISPOSED before the callback runs sends any later onComplete or onError down
            // the terminated path instead of calling back again.
            lazySet(DisposableHelper.DISPOSED);
            try {
                onCompleteAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }

        // Unregister upon termination
        DisposableContainer p = composite.getAndSet(null);
        if (p != null) {
            p.delete(this);
        }
    }

    public final void onError(Throwable e) {
        if (get() != DisposableHelper.DISPOSED) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onErrorConsumer.accept(e);
            } catch (Throwable e2) {
                Exceptions.throwIfFatal(e2);
                // Both the original error and the callback's own failure are kept.
                RxJavaPlugins.onError(new CompositeException(e, e2));
            }
        } else {
            // Already terminated or disposed: the error has no receiver, so it goes to the global
            // handler.
            RxJavaPlugins.onError(e);
        }

        // Unregister upon termination
        DisposableContainer p = composite.getAndSet(null);
        if (p != null) {
            p.delete(this);
        }
    }

    public final void onSubscribe(Disposable s) {
        DisposableHelper.setOnce(this, s);
    }
}
