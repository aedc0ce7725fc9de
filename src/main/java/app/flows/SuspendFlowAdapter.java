/*
 * Wraps a Flow that can finish and re-emits it through a collector picked by $r8$classId. Ids 0, 1
 * and 2 use SuspendStepper variants 1, 5 and 11, and any other id uses FieldMappingCollector
 * variant 3. Unlike the StateFlow adapter, collect reports whether the source suspended or
 * finished.
 */
package app.flows;

import app.order.FieldMappingCollector;

/**
 * Flow that collects the source flow through a collector chosen by {@code $r8$classId}.
 */
public final class SuspendFlowAdapter implements kotlinx.coroutines.flow.Flow {
    public final int $r8$classId;
    public final kotlinx.coroutines.flow.Flow $this_asPublisher;

    public SuspendFlowAdapter(kotlinx.coroutines.flow.Flow source, int i) {
        this.$r8$classId = i;
        this.$this_asPublisher = source;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        switch ($r8$classId) {
            case 0:
                SuspendStepper SuspendStepper = new SuspendStepper(flowCollector, 1);
                Object a = this.$this_asPublisher.collect(SuspendStepper, continuation);
                // If the source collection suspends, the marker is passed up so the caller is
                // resumed later; if it finishes at once, Unit tells the caller that collection is
                // complete.
                return a == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? a : kotlin.Unit.INSTANCE;
            case 1:
                SuspendStepper SuspendStepper2 = new SuspendStepper(flowCollector, 5);
                Object a2 = this.$this_asPublisher.collect(SuspendStepper2, continuation);
                return a2 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? a2 : kotlin.Unit.INSTANCE;
            case 2:
                SuspendStepper SuspendStepper3 = new SuspendStepper(flowCollector, 11);
                Object a3 = this.$this_asPublisher.collect(SuspendStepper3, continuation);
                return a3 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? a3 : kotlin.Unit.INSTANCE;
            default:
                // The default branch also takes negative or unplanned ids.
                FieldMappingCollector FieldMappingCollector = new FieldMappingCollector(flowCollector, 3);
                Object a4 = this.$this_asPublisher.collect(FieldMappingCollector, continuation);
                return a4 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? a4 : kotlin.Unit.INSTANCE;
        }
    }
}
