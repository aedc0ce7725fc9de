/*
 * Forwards native crash-session queries to a delegate held in an AtomicReference that starts
 * empty, answering with defaults while it stays empty. The constructor passes a DelayedRunnable
 * carrying this object to the deferred provider, and openSession queues an OpenSessionAction
 * through that same provider instead of calling a delegate.
 */
package app.crashlytics2;

import app.callbacks.DelayedRunnable;
import app.crashlyticsmodel.SessionDetails;
import app.sessions.OpenSessionAction;

import android.util.Log;

import com.google.android.gms.internal.measurement.v1_2;

import java.util.concurrent.atomic.AtomicReference;

import rx.m_2;

public final class DeferredCrashlytics {
    public static final NativeComponent NO_OP;
    /**
     * Starts as null; each query reads it once into a local so one call never sees two different
     * values.
     */
    public final AtomicReference delegate;
    public final m_2 deferredProvider;

    static {
        NO_OP = new NativeComponent();
    }

    public DeferredCrashlytics(m_2 deferred) {
        this.delegate = new AtomicReference(null);
        this.deferredProvider = deferred;
        deferred.a(new DelayedRunnable(12, this));
    }

    public final NativeComponent forSession(String sessionId) {
        DeferredCrashlytics current = (DeferredCrashlytics)this.delegate.get();
        // With no delegate, callers get the shared NO_OP component instead of null.
        return current == null ? DeferredCrashlytics.NO_OP : current.forSession(sessionId);
    }

    public final boolean hasSession() {
        DeferredCrashlytics current = (DeferredCrashlytics)this.delegate.get();
        // Answers false, rather than throwing, while no delegate is set.
        return current != null && current.hasSession();
    }

    public final boolean isSessionOpen(String sessionId) {
        DeferredCrashlytics current = (DeferredCrashlytics)this.delegate.get();
        return current != null && current.isSessionOpen(sessionId);
    }

    public final void openSession(String sessionId, long timestamp, SessionDetails sessionDetails) {
        String message = v1_2.i("Deferring native open session: ", sessionId);
        // Level 2 is Log.VERBOSE, so the message is only emitted when verbose logging is enabled
        // for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        OpenSessionAction openSessionAction = new OpenSessionAction(sessionId, timestamp, sessionDetails);
        this.deferredProvider.a(openSessionAction);
    }
}
