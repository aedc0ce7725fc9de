package app.checkin;

import app.flows.SuspendStepper;

/**
 * Resume point for SuspendStepper. It records the result and re-enters stepper.b with itself.
 */
public final class LoadStepContinuation extends Cc.c_2 {
    public Object result;
    public int label;
    public final SuspendStepper stepper;

    public LoadStepContinuation(SuspendStepper suspendStepper, Ac.e_2 continuation) {
        super(continuation);
        this.stepper = suspendStepper;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and keeps the lower bits, so 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.stepper.b(null, this);
    }
}
