package app.checkin;

import app.flows.SuspendStepper;

public final class SyncStepContinuation extends Cc.c_2 {
    public Object result;
    public int label;
    public final SuspendStepper stepper;

    public SyncStepContinuation(SuspendStepper suspendStepper, Ac.e_2 continuation) {
        super(continuation);
        this.stepper = suspendStepper;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.stepper.b(null, this);
    }
}
