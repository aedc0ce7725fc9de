/*
 * Coroutine body that delivers one Google Map to every OnMapReadyCallback in a list, in list
 * order. create and invoke rebuild the instance with the same list and map for a new continuation.
 * invokeSuspend then walks the list without suspending and returns Unit.
 */
package app.actions;

import kotlin.ResultKt;

import java.util.Iterator;
import java.util.List;

public final class MarkerListCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final List newValue;
    public final com.google.android.gms.maps.GoogleMap map;

    public MarkerListCoroutine(List it, final com.google.android.gms.maps.GoogleMap map, final kotlin.coroutines.Continuation completion) {
        super(2, completion);
        newValue = it;
        this.map = map;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object value, final kotlin.coroutines.Continuation completion) {
        return new MarkerListCoroutine(newValue , map, completion);
    }

    @Override
    public final Object invoke(final Object value, final Object o) {
        return ((MarkerListCoroutine) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) o)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Iterator iterator = (newValue).iterator();
        final com.google.android.gms.maps.GoogleMap bitmapDescriptor = map;
        // An empty list calls nothing. An element that is not an OnMapReadyCallback fails the
        // cast, and the callbacks after it are not called.
        while (iterator.hasNext()) {
            com.google.android.gms.maps.OnMapReadyCallback callback = (com.google.android.gms.maps.OnMapReadyCallback) iterator.next();
            callback.onMapReady(bitmapDescriptor);
        }

        return kotlin.Unit.INSTANCE;
    }
}
