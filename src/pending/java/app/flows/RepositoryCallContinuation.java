/*
 * Continuation for LocationRepository.awaitResult: on resumption it saves the result, sets the
 * sign bit of label and re-enters awaitResult with a null argument and itself, so the call
 * continues from its saved state.
 */
package app.flows;

/**
 * Continuation resumed by {@link LocationRepository#awaitResult}.
 */
public final class RepositoryCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final LocationRepository this$0;

    public RepositoryCallContinuation(LocationRepository locationRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = locationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LocationRepository.awaitResult(this.this$0, null, this);
    }
}
