/*
 * Adapts a credentials response to one of two static handlers, picked by id: 0 casts the target to
 * SecretDJCommunicator and fans the response out to every callback registered there, and any other
 * id casts it to SecretDjAccountManager and starts that manager's sign-in handling.
 */
package com.elnono.secretdj;

import com.elnono.secretdj.api.SecretDjAccountManager;
import com.elnono.secretdj.api.SecretDjCredentials;
import com.elnono.secretdj.api.UiSettings;
import com.elnono.secretdj.api.VenueInfo;
import com.elnono.secretdj.callbacks.SDJCredentialsResponseCallback;

/**
 * Forwards a credentials response either to a SecretDJCommunicator (id 0) or to a
 * SecretDjAccountManager (any other id).
 */
public final class CredentialsResponseDispatcher implements SDJCredentialsResponseCallback {

    public final int id;

    public final Object target;


    @Override
    public final void onResponse( final SecretDjCredentials sdjCredentials, final VenueInfo venueInfo,
            final UiSettings uiSettings ) {
        // The target must match the id's type, or the cast throws ClassCastException; the
        // communicator builds this with 0 and each account manager with 1.
        switch( id ) {
            case 0:
                SecretDJCommunicator.dispatchCredentialsResponse((SecretDJCommunicator) this.target, sdjCredentials, venueInfo, uiSettings);
                break;
            default:
                SecretDjAccountManager.onCredentialsReceived((SecretDjAccountManager) this.target, sdjCredentials, venueInfo, uiSettings);
                break;
        }
    }

    public CredentialsResponseDispatcher(int id, Object target) {
        super();
        this.id = id;
        this.target = target;
    }
}
