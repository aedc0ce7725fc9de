/*
 * Dialog fragment subclass whose evaluate ignores the flag and always returns a result carrying
 * NoItems.INSTANCE, false and 3.
 */
package app.util.callback;

import app.collections.NoItems;
import app.core.CallbackResult;
import kotlin.jvm.functions.Function0;

public final class StateCallback extends BaseBottomSheetDialogFragment {
    public StateCallback(ActionHost actionHost, Function0 noArgFunction) {
        super(actionHost, noArgFunction);
    }

    @Override
    public final CallbackResult evaluate(boolean flag) {
        return new CallbackResult(NoItems.INSTANCE, false, 3);
    }
}
