/*
 * Cancellation hook whose effect is chosen by kind. Kind 0 passes a listener key, built from a
 * class name and the LocationCallbackAdapter payload, to the LastLocationSource's location client.
 * Any other kind removes those pending requests of a PermissionRequester that a
 * SingleResultCallback built from the SingleEmitter payload selects.
 */
package app.checkin;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Cancellable;

public final class DisposeAction implements Cancellable {
    public final int kind;
    public final Object owner;
    /**
     * payload is a LocationCallbackAdapter for kind 0 and a SingleEmitter otherwise; owner is the
     * matching LastLocationSource or PermissionRequester, or the casts fail.
     */
    public final Object payload;

    public DisposeAction(Object obj, int i, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public final void cancel() {
        int i = this.kind;
        Object obj = this.owner;
        Object obj2 = this.payload;
        switch (i) {
            case 0:
                y4.f_2 locationClient = ((LastLocationSource) obj).locationClient;
                String simpleName = e5.c_2.class.getSimpleName();
                LocationCallbackAdapter callback = (LocationCallbackAdapter) obj2;
                A4.F_2.g(simpleName, "Listener type must not be empty");
                locationClient.b(new z4.k_2(simpleName, callback), 2418).g(Y4.c_2.b, V5.e_2.c);
                return;
            default:
                kotlin.collections.CollectionsKt.removeAll(((PermissionRequester) obj).pendingRequests, new SingleResultCallback((SingleEmitter) obj2, 2));
                return;
        }
    }
}
