package app.disposal;

import Lc.p_2;
import Lc.q;
import Lc.r;
import Lc.s_2;

import ge.a0_2;

/**
 * The constructor that was used fixes kind, and kind decides which cast of target is applied when
 * the flow is collected.
 */
public final class ResolverAction implements ge.g_2 {
    public final int kind;
    public final ge.g_2[] tasks;
    public final Cc.j target;

    @Override
    public Object a(ge.h_2 flowCollector, Ac.e_2 continuation) {
        switch (kind) {
            case 0:
                // Only kind 0 passes a supplier of empty arrays sized to tasks. The other kinds
                // pass a0_2.a instead.
                Object runSuspend = he.b_2.a(continuation, new ScopeSupplier(0, this.tasks), new SuspendWrapper(null, (s_2) this.target), flowCollector, this.tasks);
                // Any result other than COROUTINE_SUSPENDED is replaced by wc.p_2.a. Callers
                // therefore get either the suspension marker or that single value.
                if (runSuspend != Bc.a_2.COROUTINE_SUSPENDED) {
                    runSuspend = wc.p_2.a;
                }
                return runSuspend;
            case 1:
                Object runSuspend2 = he.b_2.a(continuation, a0_2.a, new SuspendWrapper(null, (p_2) this.target), flowCollector, this.tasks);
                if (runSuspend2 != Bc.a_2.COROUTINE_SUSPENDED) {
                    runSuspend2 = wc.p_2.a;
                }
                return runSuspend2;
            case 2:
                Object runSuspend3 = he.b_2.a(continuation, a0_2.a, new SuspendWrapper(null, (q) this.target), flowCollector, this.tasks);
                if (runSuspend3 != Bc.a_2.COROUTINE_SUSPENDED) {
                    runSuspend3 = wc.p_2.a;
                }
                return runSuspend3;
            default:
                Object runSuspend4 = he.b_2.a(continuation, a0_2.a, new SuspendWrapper(null, (r) this.target), flowCollector, this.tasks);
                if (runSuspend4 != Bc.a_2.COROUTINE_SUSPENDED) {
                    runSuspend4 = wc.p_2.a;
                }
                return runSuspend4;
        }
    }

    /**
     * Each constructor sets kind to match its transform type and stores the transform cast to
     * Cc.j.
     */
    public ResolverAction(ge.g_2[] flowArr, p_2 transform) {
        this.kind = 1;
        this.tasks = flowArr;
        this.target = (Cc.j) transform;
    }

    public ResolverAction(ge.g_2[] flowArr, q transform) {
        this.kind = 2;
        this.tasks = flowArr;
        this.target = (Cc.j) transform;
    }

    public ResolverAction(ge.g_2[] flowArr, r transform) {
        this.kind = 3;
        this.tasks = flowArr;
        this.target = (Cc.j) transform;
    }

    public ResolverAction(ge.g_2[] flowArr, s_2 transform) {
        this.kind = 0;
        this.tasks = flowArr;
        this.target = (Cc.j) transform;
    }
}
