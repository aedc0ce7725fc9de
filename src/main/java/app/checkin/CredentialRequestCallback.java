/*
 * Answers a credential request from the SecretDJ SDK in one of two ways chosen by kind. Kind 0
 * pushes true into a CheckInLocationResolver's locationSubject and then publishes venue info, and
 * any other kind passes the request on to a SecretDJCommunicator.
 */
package app.checkin;

import com.elnono.secretdj.SecretDJCommunicator;
import com.elnono.secretdj.callbacks.SDJCredentialRequestCallback;

public final class CredentialRequestCallback implements SDJCredentialRequestCallback {
    public final int kind;
    /**
     * Must be a CheckInLocationResolver for kind 0 and a SecretDJCommunicator otherwise, or the
     * cast fails.
     */
    public final Object target;

    public CredentialRequestCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCredentialsRequested() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                CheckInLocationResolver checkInLocationResolver = (CheckInLocationResolver) obj;
                checkInLocationResolver.locationSubject.onNext(Boolean.TRUE);
                checkInLocationResolver.publishVenueInfo();
                return;
            default:
                SecretDJCommunicator.dispatchCredentialRequest((SecretDJCommunicator) this.target);
                return;
        }
    }
}
