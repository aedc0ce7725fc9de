/*
 * Coroutine lambda that records the top position of the fragment's content view into a shared
 * AtomicInteger each time it is run with Unit.
 */
package app.locations2;

import kotlin.ResultKt;
import app.databinding.LocationsBinding;

import java.util.concurrent.atomic.AtomicInteger;

public final class ScrollTopCapture extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LocationsFragment scrollHolder;
    public final AtomicInteger topOffset;

    public ScrollTopCapture(AtomicInteger atomicInteger, LocationsFragment locationsFragment,
                            kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.topOffset = atomicInteger;
        this.scrollHolder = locationsFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The incoming Unit is ignored, and only the captured counter and fragment move to the new
        // instance.
        return new ScrollTopCapture(topOffset, scrollHolder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ScrollTopCapture) create((kotlin.Unit) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // set replaces any earlier value, so the counter holds the latest top reading.
        topOffset.set(((LocationsBinding) scrollHolder.getBinding()).content.getTop());
        return kotlin.Unit.INSTANCE;
    }
}
