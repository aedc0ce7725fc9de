package app.userdetails;

import app.flows.SuspendStepper;

public final class SuspendContinuation extends Cc.c_2 {
    public Object result;
    public int label;
    public final SuspendStepper owner;

    public SuspendContinuation(SuspendStepper stepper, Ac.e_2 completion) {
        this.owner = stepper;
        super(completion);
    }

    @Override
    public final Object j(Object result) {
        this.result = result;
        // Sets the sign bit of label on every resume, keeping the lower bits.
        this.label |= 0x80000000;
        return this.owner.b(null, this);
    }
}
