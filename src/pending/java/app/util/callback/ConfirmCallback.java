/*
 * Callback whose resolve ignores both arguments and always returns a result built from null, true
 * and 3.
 */
package app.util.callback;

import app.core.CallbackResult;

public final class ConfirmCallback extends ActionHost {
    public ConfirmCallback(String str, Presenter presenter) {
        super(str, presenter);
    }

    @Override
    public final CallbackResult resolve(String str, Object obj) {
        return new CallbackResult(null, true, 3);
    }
}
