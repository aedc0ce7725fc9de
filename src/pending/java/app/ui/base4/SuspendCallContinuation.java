package app.ui.base4;

import app.fragments.SuspendForwarder;

public final class SuspendCallContinuation extends Cc.c_2 {
    public final SuspendForwarder owner;
    public Object result;
    public int label;

    public SuspendCallContinuation(SuspendForwarder f, Ac.e_2 completion) {
        super(completion);

        this.owner = f;
    }

    @Override
    public final Object j(final Object outcome) {
        this.result = outcome;
        // The sign bit marks label as resumed; call is re-entered with this continuation so it can
        // pick up result.
        this.label |= Integer.MIN_VALUE;
        return owner.call(null, this);
    }
}
