/*
 * Function1 that starts the wrapped Firebase Performance trace and returns Unit; both kind
 * branches start it in the same way.
 */
package app.checkin;

import com.google.firebase.perf.metrics.Trace;

import io.reactivex.disposables.Disposable;

public final class TraceStartFunction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Trace trace;

    public TraceStartFunction(Trace trace, int i) {
        this.kind = i;
        this.trace = trace;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to Disposable, so an argument of any other type throws
        // ClassCastException and the trace is not started.
        Disposable disposable = (Disposable) obj;
        switch (this.kind) {
            case 0:
                this.trace.start();
                return kotlin.Unit.INSTANCE;
            default:
                this.trace.start();
                return kotlin.Unit.INSTANCE;
        }
    }
}
