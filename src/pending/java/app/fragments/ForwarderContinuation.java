package app.fragments;

public final class ForwarderContinuation extends Cc.c_2 {
    public Object result;
    public int label;
    public final SuspendForwarder owner;

    public ForwarderContinuation(SuspendForwarder forwarder, Ac.e_2 completion) {
        this.owner = forwarder;
        super(completion);
    }

    @Override
    public final Object j(Object result) {
        this.result = result;
        // Every resume sets the sign bit of label and leaves the lower bits unchanged.
        this.label |= 0x80000000;
        return this.owner.b(null, this);
    }
}
