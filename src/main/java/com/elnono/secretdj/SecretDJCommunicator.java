package com.elnono.secretdj;

import app.checkin.CheckInRequestListener;
import app.checkin.CredentialRequestCallback;
import app.checkin.CredentialSaveCallback;

import com.elnono.secretdj.api.SecretDjCredentials;
import com.elnono.secretdj.api.UiSettings;
import com.elnono.secretdj.api.VenueInfo;
import com.elnono.secretdj.callbacks.SDJCheckInRequestCallback;
import com.elnono.secretdj.callbacks.SDJCheckInResponseCallback;
import com.elnono.secretdj.callbacks.SDJCredentialRequestCallback;
import com.elnono.secretdj.callbacks.SDJCredentialsResponseCallback;
import com.elnono.secretdj.callbacks.SDJSaveCredentialsCallback;

import java.util.HashSet;
import java.util.Set;

/**
 * Handles common dispatching between the Check In API and the UI.
 */
public class SecretDJCommunicator {


    /**
     * Created lazily by getInstance and never cleared, so callbacks registered on it stay
     * reachable until they are unregistered.
     */
    private static SecretDJCommunicator INSTANCE;

    /** The registered callbacks. These can live on as long as the process lives. */
    private final Set<SDJCredentialRequestCallback> credentialRequestCallbacks = new HashSet<>( 1 );
    private final Set<SDJCredentialsResponseCallback> credentialsResponseCallbacks = new HashSet<>( 1 );
    private final Set<SDJSaveCredentialsCallback> saveCredentialsCallbacks = new HashSet<>( 1 );
    private final Set<SDJCheckInRequestCallback> checkInRequestCallbacks = new HashSet<>( 1 );
    private final Set<SDJCheckInResponseCallback> checkInResponseCallbacks = new HashSet<>( 1 );


    private SecretDJCommunicator() {
    }

    /** Returns the single shared instance, creating it on first use. */
    public static SecretDJCommunicator getInstance() {
        if( INSTANCE == null ) {
            INSTANCE = new SecretDJCommunicator();
        }

        return INSTANCE;
    }

    /**
     * Executes SDJCheckInRequestCallback.checkIn()
     */
    public SDJCheckInRequestCallback getAggregatedCheckInRequestCallbacks() {
        // Returns a new object on every call, built with id 1 and this communicator.
        return new CheckInRequestListener( 1, SecretDJCommunicator.this );
    }

    /**
     * Executes SDJCheckInResponseCallback.onSuccess() and SDJCheckInResponseCallback.onFail(reason)
     */
    public SDJCheckInResponseCallback getAggregatedCheckInResponseCallbacks() {

        // Success response
        // Fail response + reason.
        SDJCheckInResponseCallback checkInResponseCallback = new SDJCheckInResponseCallback() {

            @Override
            public void onSuccess() {
                // Reads the live set on each notification, so callbacks registered after this
                // object was handed out are still reached.
                for( SDJCheckInResponseCallback callback : checkInResponseCallbacks ) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail( String reason ) {
                for( SDJCheckInResponseCallback callback : checkInResponseCallbacks ) {
                    callback.onFail( reason );
                }
            }
        };



        return checkInResponseCallback;
    }

    /**
     * Executes SDJCredentialRequestCallback.onCredentialsRequested()
     */
    public SDJCredentialRequestCallback getAggregatedCredentialRequestCallback() {

        // A new object on every call, built with id 1 and this communicator.
        return new CredentialRequestCallback( 1, this );
    }

    /**
     * Executes SDJCredentialsResponseCallback.onResponse() with credentials, venue info and settings.
     */
    public SDJCredentialsResponseCallback getAggregatedCredentialsResponseCallback() {

        // Id 0 makes the dispatcher forward to dispatchCredentialsResponse on this communicator;
        // SecretDjAccountManager builds its own dispatcher with id 1.
        return new CredentialsResponseDispatcher( 0, this );
    }

    /**
     * Executes SDJSaveCredentialsCallback.onSave() with screen name and password hash.
     */
    public SDJSaveCredentialsCallback getAggregatedSaveCredentialCallbacks() {

        return new CredentialSaveCallback( 1, this );
    }

    /**
     * Register for a check-in request callback. Notifications are not fired until a callback is registered.
     * @param callback Callback to register
     */
    public void registerCheckInRequestCallback( SDJCheckInRequestCallback callback ) {
        // Sets ignore duplicates: registering a callback twice notifies it once, and a single
        // unregister removes it.
        checkInRequestCallbacks.add(callback);
    }

    /**
     * Register for a check-in response callback. Notifications are not fired until a callback is registered.
     * @param callback Callback to register
     */
    public void registerCheckInResponseCallback( SDJCheckInResponseCallback callback ) {
        checkInResponseCallbacks.add(callback);
    }

    /**
     * Register for a credentials request callback. Notifications are not fired until a callback is registered.
     * @param callback Callback to register
     */
    public void registerCredentialsRequestCallback( SDJCredentialRequestCallback callback ) {
        credentialRequestCallbacks.add(callback);
    }

    /**
     * Register for a credentials response callback. Notifications are not fired until a callback is registered.
     * @param callback Callback to register
     */
    public void registerCredentialsResponseCallback( SDJCredentialsResponseCallback callback ) {
        credentialsResponseCallbacks.add(callback);
    }

    /**
     * Register for a save credentials request callback. Notifications are not fired until a callback is registered.
     * @param callback Callback to register
     */
    public void registerSaveCredentialCallback( SDJSaveCredentialsCallback callback ) {
        saveCredentialsCallbacks.add(callback);
    }

    /**
     * Un-register previously registered callback. Notifications will no longer occur for this callback.
     * @param callback Callback to deregister
     */
    public void unRegisterCheckInRequestCallback( SDJCheckInRequestCallback callback ) {
        // Removing a callback that was never registered does nothing.
        checkInRequestCallbacks.remove(callback);
    }

    /**
     * Un-register previously registered callback. Notifications will no longer occur for this callback.
     * @param callback Callback to deregister
     */
    public void unRegisterCheckInResponseCallback( SDJCheckInResponseCallback callback ) {
        checkInResponseCallbacks.remove(callback);
    }

    /**
     * Un-register previously registered callback. Notifications will no longer occur for this callback.
     * @param callback Callback to deregister
     */
    public void unRegisterCredentialsRequestCallback( SDJCredentialRequestCallback callback ) {
        credentialRequestCallbacks.remove(callback);
    }

    /**
     * Un-register previously registered callback. Notifications will no longer occur for this callback.
     * @param callback Callback to deregister
     */
    public void unRegisterCredentialsResponseCallback( SDJCredentialsResponseCallback callback ) {
        credentialsResponseCallbacks.remove(callback);
    }

    /**
     * Un-register previously registered callback. Notifications will no longer occur for this callback.
     * @param callback Callback to deregister
     */
    public void unRegisterSaveCredentialCallback( SDJSaveCredentialsCallback callback ) {
        saveCredentialsCallbacks.remove(callback);
    }

    /** Notify registered callbacks of check in request. */
    private void notifyCheckInRequest() {
        // HashSet order is unspecified, so callbacks must not depend on being notified in any
        // sequence. A callback that registers or unregisters on this set while being notified
        // makes the loop throw ConcurrentModificationException, and an exception from any callback
        // stops the remaining ones. With an empty set the event is dropped, not replayed on a
        // later registration.
        for( SDJCheckInRequestCallback callback : checkInRequestCallbacks ) {
            callback.checkIn();
        }
    }

    /** Notify registered callbacks of credential request. */
    private void notifyCredentialRequest() {
        for( SDJCredentialRequestCallback callback : credentialRequestCallbacks ) {
            callback.onCredentialsRequested();
        }
    }

    /** Notify registered callbacks of credential response. */
    private void notifyCredentialsResponse( final SecretDjCredentials credentials, final VenueInfo venueInfo,
            UiSettings uiSettings ) {
        for( SDJCredentialsResponseCallback callback : credentialsResponseCallbacks ) {
            callback.onResponse( credentials, venueInfo, uiSettings );
        }
    }

    /** Notify registered callbacks of credentials to save. */
    private void notifySaveCredentials( String screenName, String password ) {
        for( SDJSaveCredentialsCallback callback : saveCredentialsCallbacks ) {
            callback.onSave( screenName, password );
        }
    }

    /**
     * These static entry points let classes such as CredentialsResponseDispatcher reach the
     * private notify methods; communicator must not be null.
     */
    public static void dispatchCheckInRequest(SecretDJCommunicator communicator) {
        communicator.notifyCheckInRequest();
    }

    public static void dispatchCredentialRequest(SecretDJCommunicator communicator) {
        communicator.notifyCredentialRequest();
    }

    public static void dispatchCredentialsResponse(SecretDJCommunicator communicator,
            SecretDjCredentials returnedCredentials, VenueInfo returnedVenueInfo, UiSettings uiSettings) {
        communicator.notifyCredentialsResponse(returnedCredentials, returnedVenueInfo,
                uiSettings);
    }

    /**
     * The second argument reaches every onSave unchanged.
     */
    public static void dispatchSaveCredentials(SecretDJCommunicator communicator, String screenName, String passwordHash) {
        communicator.notifySaveCredentials(screenName, passwordHash);
    }
}
