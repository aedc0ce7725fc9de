/*
 * A Flow that combines an array of source flows through a suspending transform. The constructor
 * used fixes the transform type: Function4 gives kind 1, Function5 kind 2, Function6 kind 3 and
 * Function7 kind 0. collect casts the stored transform back to that type, wraps it in a
 * SuspendWrapper and hands it to the kotlinx combineInternal together with the flows and an array
 * factory. Its result is passed on unchanged only while combining is suspended.
 */
package app.disposal;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;


public final class ResolverAction implements kotlinx.coroutines.flow.Flow {
    public final int kind;
    public final kotlinx.coroutines.flow.Flow[] tasks;
    public final kotlin.coroutines.jvm.internal.SuspendLambda target;

    @Override
    public Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        switch (kind) {
            case 0:
                // Only this case supplies a real array factory: ScopeSupplier kind 0 allocates an
                // Object array as long as the flow array, so three flows give three slots.
                Object runSuspend = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(flowCollector, this.tasks, new ScopeSupplier(0, this.tasks), new SuspendWrapper(null, (Function7) this.target), continuation);
                // COROUTINE_SUSPENDED must be returned as it is so the caller suspends; any other
                // result means combining finished, and Unit is returned.
                if (runSuspend != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    runSuspend = kotlin.Unit.INSTANCE;
                }
                return runSuspend;
            case 1:
                // Here the array factory is a lambda that returns null.
                Object runSuspend2 = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(flowCollector, this.tasks, () -> null, new SuspendWrapper(null, (Function4) this.target), continuation);
                if (runSuspend2 != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    runSuspend2 = kotlin.Unit.INSTANCE;
                }
                return runSuspend2;
            case 2:
                Object runSuspend3 = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(flowCollector, this.tasks, () -> null, new SuspendWrapper(null, (Function5) this.target), continuation);
                if (runSuspend3 != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    runSuspend3 = kotlin.Unit.INSTANCE;
                }
                return runSuspend3;
            default:
                Object runSuspend4 = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(flowCollector, this.tasks, () -> null, new SuspendWrapper(null, (Function6) this.target), continuation);
                if (runSuspend4 != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    runSuspend4 = kotlin.Unit.INSTANCE;
                }
                return runSuspend4;
        }
    }

    /**
     * The transform must also be a SuspendLambda, or this cast throws ClassCastException.
     */
    public ResolverAction(kotlinx.coroutines.flow.Flow[] flowArr, Function4 transform) {
        this.kind = 1;
        this.tasks = flowArr;
        this.target = (kotlin.coroutines.jvm.internal.SuspendLambda) transform;
    }

    public ResolverAction(kotlinx.coroutines.flow.Flow[] flowArr, Function5 transform) {
        this.kind = 2;
        this.tasks = flowArr;
        this.target = (kotlin.coroutines.jvm.internal.SuspendLambda) transform;
    }

    public ResolverAction(kotlinx.coroutines.flow.Flow[] flowArr, Function6 transform) {
        this.kind = 3;
        this.tasks = flowArr;
        this.target = (kotlin.coroutines.jvm.internal.SuspendLambda) transform;
    }

    public ResolverAction(kotlinx.coroutines.flow.Flow[] flowArr, Function7 transform) {
        this.kind = 0;
        this.tasks = flowArr;
        this.target = (kotlin.coroutines.jvm.internal.SuspendLambda) transform;
    }
}
