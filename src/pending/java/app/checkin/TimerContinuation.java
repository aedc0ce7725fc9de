package app.checkin;

import app.coroutines.StateMachineLambda;

/**
 * Holds the resumed result and label, then re-enters StateMachineLambda.emit with a null first
 * argument and this continuation.
 */
public final class TimerContinuation extends Cc.c_2 {
    public Object result;
    public int label;
    public final StateMachineLambda owner;

    public TimerContinuation(StateMachineLambda stateMachineLambda, Ac.e_2 continuation) {
        super(continuation);
        this.owner = stateMachineLambda;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the owner.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
