package app.util.callback;

import app.functions.NoArgFunction;
import app.functions.OneArgFunction;

public final class InvokeAdapter implements OneArgFunction {
    @Override
    public final Object invoke(Object obj) {
        // The argument must be a DelayedRunnable whose callback is a NoArgFunction, or the casts
        // throw. The callback's result is returned.
        return ((NoArgFunction) ((DelayedRunnable) obj).callback).invoke();
    }
}
