/*
 * Callback that disposes a captured Disposable when it is called with an error. The int picks the
 * expected argument type, but both branches end the same way and return Unit.
 */
package app.checkout.presenter;

import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;

public final class DisposableErrorCallback implements kotlin.jvm.functions.Function1 {
    public final int action;
    public final Disposable disposable;

    public DisposableErrorCallback(Disposable d, int action) {
        this.action = action;

        disposable = d;
    }

    @Override
    public final Object invoke(final Object p) {
        // When action is 0 the argument must be a PreOrderUseCase.JourneyError, otherwise a
        // Throwable. A mismatched argument throws ClassCastException before dispose runs.
        switch (action) {
            case 0:
                PreOrderUseCase.JourneyError cause = (PreOrderUseCase.JourneyError) p;
                disposable.dispose();
                break;
            default:
                Throwable e = (Throwable) p;
                disposable.dispose();
        }

        return Unit.INSTANCE;
    }
}
