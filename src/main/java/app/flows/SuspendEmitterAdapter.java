/*
 * Re-emits a StateFlow through a wrapping collector picked by $r8$classId, giving each caller a
 * transformed view of one state source. collect wraps the downstream collector in a SuspendStepper
 * or a FieldMappingCollector and hands the wrapper to the StateFlow. The wrapper decides what
 * reaches the downstream collector. The caller's continuation is passed through unchanged, so
 * suspension and resumption are handled inside the StateFlow's collect.
 */
package app.flows;

import app.order.FieldMappingCollector;

/**
 * Flow that collects the source flow through a collector chosen by {@code $r8$classId};
 * collecting never completes normally.
 */
public final class SuspendEmitterAdapter implements kotlinx.coroutines.flow.Flow {
    /**
     * Ids 0 to 8 map to SuspendStepper variants 2, 16, 17, 18, 21, 22, 25, 26 and 27. Id 9 maps to
     * FieldMappingCollector variant 1, and any other id maps to FieldMappingCollector variant 4.
     */
    public final int $r8$classId;
    /**
     * The StateFlow being collected; every id reads this same source.
     */
    public final kotlinx.coroutines.flow.StateFlow $this_asPublisher;

    public SuspendEmitterAdapter(kotlinx.coroutines.flow.StateFlow source, int i) {
        this.$r8$classId = i;
        this.$this_asPublisher = source;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        switch ($r8$classId) {
            case 0:
                SuspendStepper SuspendEmitterAdapter = new SuspendStepper(flowCollector, 2);
                // Collecting a StateFlow never returns normally and ends only by cancellation or
                // an exception, so its return value is not read and the suspended marker is
                // returned in its place.
                this.$this_asPublisher.collect(SuspendEmitterAdapter, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            case 1:
                SuspendStepper SuspendEmitterAdapter2 = new SuspendStepper(flowCollector, 16);
                this.$this_asPublisher.collect(SuspendEmitterAdapter2, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            case 2:
                SuspendStepper SuspendEmitterAdapter3 = new SuspendStepper(flowCollector, 17);
                this.$this_asPublisher.collect(SuspendEmitterAdapter3, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            case 3:
                SuspendStepper SuspendEmitterAdapter4 = new SuspendStepper(flowCollector, 18);
                this.$this_asPublisher.collect(SuspendEmitterAdapter4, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            case 4:
                SuspendStepper SuspendEmitterAdapter5 = new SuspendStepper(flowCollector, 21);
                this.$this_asPublisher.collect(SuspendEmitterAdapter5, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            case 5:
                SuspendStepper SuspendEmitterAdapter6 = new SuspendStepper(flowCollector, 22);
                this.$this_asPublisher.collect(SuspendEmitterAdapter6, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            case 6:
                SuspendStepper SuspendEmitterAdapter7 = new SuspendStepper(flowCollector, 25);
                this.$this_asPublisher.collect(SuspendEmitterAdapter7, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            case 7:
                SuspendStepper SuspendEmitterAdapter8 = new SuspendStepper(flowCollector, 26);
                this.$this_asPublisher.collect(SuspendEmitterAdapter8, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            case 8:
                SuspendStepper SuspendEmitterAdapter9 = new SuspendStepper(flowCollector, 27);
                this.$this_asPublisher.collect(SuspendEmitterAdapter9, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            case 9:
                // From id 9 on, the wrapper switches from SuspendStepper to FieldMappingCollector.
                FieldMappingCollector FieldMappingCollector = new FieldMappingCollector(flowCollector, 1);
                this.$this_asPublisher.collect(FieldMappingCollector, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
            default:
                // The default branch covers every id outside 0 to 9, negative ones included, so an
                // unknown id still collects through variant 4.
                FieldMappingCollector FieldMappingCollector2 = new FieldMappingCollector(flowCollector, 4);
                this.$this_asPublisher.collect(FieldMappingCollector2, continuation);
                return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        }
    }
}
