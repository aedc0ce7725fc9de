/*
 * Coroutine lambda that marks an incoming SummarisedLocationData as selected when its location key
 * matches a fixed reference. create copies the reference and stores the value in state, and
 * invokeSuspend does the comparison.
 */
package app.locations2;

import kotlin.ResultKt;
import app.location.summary.SummarisedLocationData;

public final class CachedStateFilter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object state;
    public final SummarisedLocationData reference;

    public CachedStateFilter(SummarisedLocationData summarisedLocationData, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.reference = summarisedLocationData;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object state, kotlin.coroutines.Continuation completion) {
        CachedStateFilter filterState = new CachedStateFilter(reference, completion);
        filterState.state = state;
        return filterState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SummarisedLocationData value = (SummarisedLocationData) obj;
        // Each call builds a new instance through create, so state belongs to that call only.
        return ((CachedStateFilter) create(value, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object state) {
        ResultKt.throwOnFailure(state);
        SummarisedLocationData location = (SummarisedLocationData) this.state;
        // A null state fails the instanceof test and is returned as null, and a value that does
        // not match is returned unchanged.
        if ((location instanceof SummarisedLocationData) &&
                location.location.a.equals(this.reference.location.a)) {
            location = SummarisedLocationData.withSelected(location, true);
        }
        return location;
    }
}
