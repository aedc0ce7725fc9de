package app.fragment2;

import Ac.e_2;
import Cc.c_2;
import app.coroutines.StateMachineLambda;

/**
 * Keeps result and label between resumptions of StateMachineLambda.b.
 */
public final class TaskContinuation extends c_2 {
    public Object result;
    public int label;
    public final StateMachineLambda this$0;

    public TaskContinuation(StateMachineLambda stateMachineLambda, e_2 continuation) {
        super(continuation);
        this.this$0 = stateMachineLambda;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its low bits, then re-enters b with this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.b(null, this);
    }
}
