/*
 * Continuation used by StateMachineLambda.emit. On resume it keeps the result, sets label's high
 * bit, and re-enters emit with a null value and this continuation.
 */
package app.fragment2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.coroutines.StateMachineLambda;

public final class TaskContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StateMachineLambda this$0;

    public TaskContinuation(StateMachineLambda stateMachineLambda, Continuation continuation) {
        super(continuation);
        this.this$0 = stateMachineLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
