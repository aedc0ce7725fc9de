package app.locations2;

import app.coroutines.StateMachineLambda;

/**
 * Holds the value delivered on resume, the step reached, and cache across suspensions; source.b
 * gets this instance back.
 */
public final class LoadContinuation extends Cc.c_2 {
    public Object result;
    public int stateIndex;
    public ge.h_2 cache;
    public final StateMachineLambda source;

    public LoadContinuation(StateMachineLambda observable, Ac.e_2 continuation) {
        super(continuation);
        this.source = observable;
    }

    @Override
    public final Object j(Object result) {
        this.result = result;
        // Marks the call as resuming a suspended run.
        this.stateIndex |= Integer.MIN_VALUE;
        return source.b(null, this);
    }
}
