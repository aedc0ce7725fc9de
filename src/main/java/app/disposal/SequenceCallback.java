/*
 * Chains two Kotlin callbacks into one function that runs them in order and returns Unit.
 */
package app.disposal;

import kotlin.Unit;

public final class SequenceCallback implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 first;
    public final kotlin.jvm.functions.Function0 second;

    public SequenceCallback(kotlin.jvm.functions.Function0 function, kotlin.jvm.functions.Function0 function2, int kind) {
        this.kind = kind;
        this.first = function;
        this.second = function2;
    }

    @Override
    public final Object invoke() {
        // Whatever kind holds, first runs before second; an exception thrown by first stops second
        // from running.
        switch (kind) {
            case 0:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            default:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
        }
    }
}
