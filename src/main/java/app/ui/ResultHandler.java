/*
 * One Function1 class serves as two callbacks for a GdprViewModel, chosen by kind. Kind 0 receives
 * a User result and calls onStepFinished, and any other kind receives a Throwable and passes it to
 * handleThrowable; both return Unit.
 */
package app.ui;

import app.base.BasePresenter;
import kotlin.jvm.functions.Function1;

import com.dorvono.peppersdk.model.users.User;

import kotlin.Unit;

public final class ResultHandler implements Function1 {
    public final int kind;
    public final GdprViewModel owner;

    public ResultHandler(GdprViewModel gdprViewModel, int n) {
        owner = gdprViewModel;
        kind = n;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                User user = (User) obj;
                owner.onStepFinished();
                return Unit.INSTANCE;
            default:
                Throwable e = (Throwable) obj;
                BasePresenter lambdaDispatcher = owner;
                owner.handleThrowable(e);
                return Unit.INSTANCE;
        }
    }
}
