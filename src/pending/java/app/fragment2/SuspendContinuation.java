package app.fragment2;

import Cc.c_2;
import Ac.e_2;
import app.flows.SuspendStepper;

/**
 * Keeps result and label between resumptions of SuspendStepper.b.
 */
public final class SuspendContinuation extends c_2 {
    public Object result;
    public int label;
    public final SuspendStepper this$0;

    public SuspendContinuation(SuspendStepper suspendStepper, e_2 continuation) {
        super(continuation);
        this.this$0 = suspendStepper;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its low bits before re-entering b.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.b(null, this);
    }
}
