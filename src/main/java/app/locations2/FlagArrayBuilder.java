/*
 * Coroutine lambda that turns five flow values (a flag, a count and three more flags) into a
 * five-element Boolean list, using a fresh instance for each invoke.
 */
package app.locations2;

import kotlin.ResultKt;

import java.io.Serializable;

public final class FlagArrayBuilder extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function6<Object, Object, Object, Object, Object, Object, Object> {
    public int count;
    public boolean enabled;
    public boolean gps;
    public boolean network;
    public boolean passive;

    public FlagArrayBuilder(kotlin.coroutines.Continuation continuation) {
        super(6, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5,
                          Object serializable) {
        boolean z = (Boolean) obj;
        // Any Number is accepted for the count and is truncated to int.
        int i = ((Number) obj2).intValue();
        boolean z2 = (Boolean) obj3;
        boolean z3 = (Boolean) obj4;
        boolean z4 = (Boolean) obj5;
        // Each call fills its own instance, so separate invocations do not share these fields.
        FlagArrayBuilder locationsPresented = new FlagArrayBuilder((kotlin.coroutines.Continuation) serializable);
        locationsPresented.enabled = z;
        locationsPresented.count = i;
        locationsPresented.gps = z2;
        locationsPresented.network = z3;
        locationsPresented.passive = z4;
        return locationsPresented.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The order is enabled, count above zero, gps, network, passive; a count of 0 gives false
        // in slot two and a count of 3 gives true.
        return kotlin.collections.CollectionsKt.listOf(new Boolean[]{this.enabled, this.count > 0, this.gps, this.network, this.passive});
    }
}
