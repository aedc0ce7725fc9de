package app.checkin;

import app.flows.SuspendStepper;

/**
 * Holds the resumed result and label, then re-enters SuspendStepper.invokeSuspend with a null
 * first argument and this continuation.
 */
public final class SuspendContinuation extends Cc.c_2 {
    public Object result;
    public int label;
    public final SuspendStepper owner;

    public SuspendContinuation(SuspendStepper suspendStepper, Ac.e_2 continuation) {
        super(continuation);
        this.owner = suspendStepper;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the owner.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invokeSuspend(null, this);
    }
}
