/*
 * Action that stops the wrapped Firebase Performance trace when run; kind has no effect on
 * behaviour, since both branches call stop identically.
 */
package app.checkin;

import com.google.firebase.perf.metrics.Trace;

import io.reactivex.functions.Action;

public final class TraceStopAction implements Action {
    public final int kind;
    public final Trace trace;

    public TraceStopAction(Trace trace, int i) {
        this.kind = i;
        this.trace = trace;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.trace.stop();
                return;
            default:
                this.trace.stop();
                return;
        }
    }
}
