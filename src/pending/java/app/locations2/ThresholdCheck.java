/*
 * Coroutine lambda that tests whether an incoming SummarisedLocationData lies within 80 metres,
 * judged by its distanceInMeters. create stores the value in state for a single evaluation.
 */
package app.locations2;

import kotlin.ResultKt;
import app.location.summary.SummarisedLocationData;

public final class ThresholdCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object state;

    public ThresholdCheck(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object state, kotlin.coroutines.Continuation completion) {
        // The arity is fixed at 2 here, whatever value the constructor received.
        ThresholdCheck thresholdCheck = new ThresholdCheck(2, completion);
        thresholdCheck.state = state;
        return thresholdCheck;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SummarisedLocationData value = (SummarisedLocationData) obj;
        return ((ThresholdCheck) create(value, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object state) {
        ResultKt.throwOnFailure(state);
        SummarisedLocationData location = (SummarisedLocationData) this.state;
        boolean result = true;
        // A null state skips the check and yields true.
        if (location instanceof SummarisedLocationData) {
            Double distance = location.distanceInMeters;
            // A null distance, NaN or anything above 80.0 gives false; for example 80.0 gives true
            // and 80.1 gives false.
            if (distance == null || !(distance <= 80.0)) {
                result = false;
            }
        }
        return Boolean.valueOf(result);
    }
}
