/*
 * Adapts a Kotlin no-argument callback to an RxJava Action; run invokes the callback, and each
 * value of kind leads to the same call.
 */
package app.disposal;

import io.reactivex.functions.Action;

public final class SwitchAction implements Action {
    public final int kind;
    public final kotlin.jvm.functions.Function0 callback;

    public SwitchAction(kotlin.jvm.functions.Function0 function, int kind) {
        this.kind = kind;
        this.callback = function;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                this.callback.invoke();
                return;
            default:
                this.callback.invoke();
                return;
        }
    }
}
