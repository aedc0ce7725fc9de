/*
 * A Flow that relays a BehaviorWrapper source to a downstream collector through an intermediate
 * collector chosen by kind. Kinds 0 to 2 use a SuspendStepper built with 6, 19 or 20; kind 3 uses
 * a FieldMappingCollector built with 0, and any other kind one built with 2. Each wrapper is
 * constructed around the given collector, and the source is then collected into it.
 */
package app.locations2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.behavior.BehaviorWrapper;
import app.flows.SuspendStepper;
import app.order.FieldMappingCollector;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class FlowCollectorAdapter implements Flow {
    public final int kind;
    /**
     * A new wrapper collector is attached to this source on each collect call, so repeated
     * collections share no wrapper state.
     */
    public final BehaviorWrapper flow;

    public FlowCollectorAdapter(BehaviorWrapper flow, int kind) {
        this.kind = kind;
        this.flow = flow;
    }

    // wraps the collector according to kind and forwards collection to the source flow
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                SuspendStepper stepper = new SuspendStepper(collector, 6);
                Object coroutineResult = this.flow.collect(stepper, continuation);
                // If the source suspends, COROUTINE_SUSPENDED is passed straight up so the caller
                // suspends too. Any other result means collection has finished, and Unit is
                // returned; every case makes this same check.
                if (coroutineResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return coroutineResult;
                }
                return Unit.INSTANCE;

            case 1:
                SuspendStepper stepper2 = new SuspendStepper(collector, 19);
                coroutineResult = this.flow.collect(stepper2, continuation);
                if (coroutineResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return coroutineResult;
                }
                return Unit.INSTANCE;

            case 2:
                SuspendStepper stepper3 = new SuspendStepper(collector, 20);
                coroutineResult = this.flow.collect(stepper3, continuation);
                if (coroutineResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return coroutineResult;
                }
                return Unit.INSTANCE;

            case 3:
                FieldMappingCollector collector4 = new FieldMappingCollector(collector, 0);
                coroutineResult = this.flow.collect(collector4, continuation);
                if (coroutineResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return coroutineResult;
                }
                return Unit.INSTANCE;

            // Any kind above 3, and any negative kind, lands here.
            default:
                FieldMappingCollector collector5 = new FieldMappingCollector(collector, 2);
                coroutineResult = this.flow.collect(collector5, continuation);
                if (coroutineResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return coroutineResult;
                }
                return Unit.INSTANCE;
        }
    }
}
