package app.flows;

import app.order.FieldMappingCollector;

/**
 * Flow that collects the source flow through a collector chosen by {@code $r8$classId}.
 */
public final class SuspendFlowAdapter implements ge.g_2 {
    public final int $r8$classId;
    public final ge.Z_2 $this_asPublisher;

    public SuspendFlowAdapter(ge.Z_2 source, int i) {
        this.$r8$classId = i;
        this.$this_asPublisher = source;
    }

    @Override
    public final Object a(ge.h_2 flowCollector, Ac.e_2 continuation) {
        // Each id wraps the downstream collector in a different collector. Ids 0 to 2 use
        // SuspendStepper with modes 1, 5 and 11; any other id uses FieldMappingCollector with 4 (3
        // in code).
        switch ($r8$classId) {
            case 0:
                SuspendStepper SuspendStepper = new SuspendStepper(flowCollector, 1);
                Object a = this.$this_asPublisher.a(SuspendStepper, continuation);
                // A suspended source call is passed up unchanged. Any other result is replaced
                // with wc.p_2.a, so the source's own return value is dropped.
                return a == Bc.a_2.COROUTINE_SUSPENDED ? a : wc.p_2.a;
            case 1:
                SuspendStepper SuspendStepper2 = new SuspendStepper(flowCollector, 5);
                Object a2 = this.$this_asPublisher.a(SuspendStepper2, continuation);
                return a2 == Bc.a_2.COROUTINE_SUSPENDED ? a2 : wc.p_2.a;
            case 2:
                SuspendStepper SuspendStepper3 = new SuspendStepper(flowCollector, 11);
                Object a3 = this.$this_asPublisher.a(SuspendStepper3, continuation);
                return a3 == Bc.a_2.COROUTINE_SUSPENDED ? a3 : wc.p_2.a;
            default:
                FieldMappingCollector FieldMappingCollector = new FieldMappingCollector(flowCollector, 3);
                Object a4 = this.$this_asPublisher.a(FieldMappingCollector, continuation);
                return a4 == Bc.a_2.COROUTINE_SUSPENDED ? a4 : wc.p_2.a;
        }
    }
}
