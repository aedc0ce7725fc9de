package app.locations2;

/**
 * Holds the value delivered on resume and the step reached; SuspendAdapter.b gets this same
 * instance back.
 */
public final class RefreshContinuation extends Cc.c_2 {
    public Object result;
    public int stateIndex;
    public final SuspendAdapter source;

    public RefreshContinuation(SuspendAdapter observable, Ac.e_2 completion) {
        super(completion);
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
