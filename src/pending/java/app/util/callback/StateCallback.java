package app.util.callback;

import app.collections.NoItems;
import app.core.CallbackResult;
import app.functions.NoArgFunction;

public final class StateCallback extends BaseBottomSheetDialogFragment {
    public StateCallback(ActionHost actionHost, NoArgFunction noArgFunction) {
        super(actionHost, noArgFunction);
    }

    @Override
    public final CallbackResult evaluate(boolean flag) {
        // Ignores the flag and always returns NoItems with false and 3.
        return new CallbackResult(NoItems.INSTANCE, false, 3);
    }
}
