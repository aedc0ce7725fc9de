/*
 * Coroutine body that hands a Google Map to one OnMapReadyCallback. create pairs the same callback
 * and map with a new continuation, and invoke builds that copy and runs invokeSuspend with Unit.
 * invokeSuspend calls onMapReady exactly once and returns Unit without suspending.
 */
package app.actions;

import kotlin.ResultKt;

public final class MarkerApplyCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final com.google.android.gms.maps.OnMapReadyCallback marker;
    public final com.google.android.gms.maps.GoogleMap map;

    public MarkerApplyCoroutine(com.google.android.gms.maps.OnMapReadyCallback callback, com.google.android.gms.maps.GoogleMap map, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.marker = callback;
        this.map = map;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new MarkerApplyCoroutine(marker, map, completion);
    }

    @Override
    public final Object invoke(Object value, Object o) {
        return ((MarkerApplyCoroutine) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) o)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows if the coroutine was resumed with a failure, so the callback
        // runs only on a successful resume.
        ResultKt.throwOnFailure(result);
        marker.onMapReady(map);
        return kotlin.Unit.INSTANCE;
    }
}
