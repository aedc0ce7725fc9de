package app.locations2;

import app.flows.SuspendStepper;

/**
 * Holds the value delivered on resume and the step reached between calls; source.b gets this same
 * instance back.
 */
public final class SaveContinuation extends Cc.c_2 {
    public Object result;
    public int stateIndex;
    public final SuspendStepper source;

    public SaveContinuation(SuspendStepper observable, Ac.e_2 continuation) {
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
