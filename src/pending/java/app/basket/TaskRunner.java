/*
 * Runnable that carries one of two unrelated jobs, fixed by the constructor used and stored as
 * kind. Kind 0 updates a BasketFragment's header section and action button from a list, a flag and
 * a drawable. Kind 1 writes a non-fatal crash event to a ReportCoordinator's store under the
 * event's session id. owner, data and extra are typed Object and cast back in run, so their
 * runtime types must match the kind.
 */
package app.basket;

import android.graphics.drawable.Drawable;
import android.util.Log;

import app.crashlytics.EventMetadata;
import app.crashreport.SessionEvent;
import app.crashstore.ReportCoordinator;
import app.crashstore.ReportStore;
import app.response.AppUtils;

import java.util.List;

public final class TaskRunner implements Runnable {
    public final boolean enabled;
    public final Object extra;
    public final Object data;
    public final int kind;
    public final Object owner;

    public TaskRunner(BasketFragment basketFragment, List list, boolean z, Drawable drawable) {
        this.kind = 0;
        this.owner = basketFragment;
        this.data = list;
        this.enabled = z;
        this.extra = drawable;
    }

    public TaskRunner(ReportCoordinator reportCoordinator, SessionEvent logData, EventMetadata eventMetadata, boolean z) {
        this.kind = 1;
        this.owner = reportCoordinator;
        this.data = logData;
        this.extra = eventMetadata;
        this.enabled = z;
    }

    @Override
    public final void run() {
        boolean enabled = this.enabled;
        Object data = this.data;
        Object extra = this.extra;
        Object owner = this.owner;
        switch (this.kind) {
            case 0:
                BasketFragment basketFragment = (BasketFragment) owner;
                // The header section shows only when the list has entries; the action button's
                // visibility follows enabled on its own.
                AppUtils.setVisibleOrGone(basketFragment.getTypedBinding().headerSection, !((List) data).isEmpty());
                AppUtils.setVisibleOrGone(basketFragment.getTypedBinding().actionButton, enabled);
                // When enabled, the drawable overlays the header content and clicks go to
                // CheckoutClickListener code 10. Otherwise both are cleared, so an earlier run
                // leaves no overlay or listener.
                if (enabled) {
                    basketFragment.getTypedBinding().headerContent.setForeground((Drawable) extra);
                    basketFragment.getTypedBinding().actionButton.setOnClickListener(new CheckoutClickListener(basketFragment, 10));
                } else {
                    basketFragment.getTypedBinding().headerContent.setForeground(null);
                    basketFragment.getTypedBinding().actionButton.setOnClickListener(null);
                }
                return;
            default:
                ReportCoordinator coordinator = (ReportCoordinator) owner;
                // Level 3 is Log.DEBUG, so the message is written only when debug logging is on
                // for the tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "disk worker: log non-fatal event to persistence", null);
                }
                String str = ((EventMetadata) extra).sessionId;
                ReportStore store = (ReportStore) coordinator.store;
                // The session id comes from the metadata, and the boolean is the one passed to the
                // second constructor.
                store.persistEvent((SessionEvent) data, str, enabled);
                return;
        }
    }
}
