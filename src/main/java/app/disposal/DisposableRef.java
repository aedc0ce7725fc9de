/*
 * Wraps a Kotlin callback as an RxJava Disposable that runs it at most once; a null reference
 * means disposed.
 */
package app.disposal;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableRef implements Disposable {
    public final AtomicReference ref;

    public DisposableRef(kotlin.jvm.functions.Function0 function) {
        this.ref = new AtomicReference(function);
    }

    @Override
    public final boolean isDisposed() {
        return this.ref.get() == null;
    }

    @Override
    public final void dispose() {
        AtomicReference atomicReference = this.ref;
        if (atomicReference.get() != null) {
            // getAndSet hands the function to only one of several racing dispose calls, so the
            // callback cannot run twice.
            kotlin.jvm.functions.Function0 function = (kotlin.jvm.functions.Function0) atomicReference.getAndSet(null);
            if (function != null) {
                function.invoke();
            }
        }
    }
}
