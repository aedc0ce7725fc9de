/*
 * Turns credentials delivered through the shared SecretDJCommunicator into a signed-in SecretDj
 * client and reports the outcome to UI callbacks. start registers this manager's dispatcher with
 * the communicator and then asks for credentials, and the response comes back through
 * CredentialsResponseDispatcher to handleRegistration. With a stored screen name and password hash
 * it signs in directly; otherwise it generates both, creates the user, passes them to the save
 * callbacks and then signs in. UI callbacks get onUpdateUIAction on success or onInitFailed on
 * failure, and stop undoes the registration.
 */
package com.elnono.secretdj.api;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import com.elnono.secretdj.CredentialsResponseDispatcher;
import com.elnono.secretdj.SecretDJCommunicator;
import com.elnono.secretdj.api.model.createuser.CreateUserResponse;
import com.elnono.secretdj.api.model.signin.SignInResponse;
import com.elnono.secretdj.callbacks.SDJCredentialRequestCallback;
import com.elnono.secretdj.callbacks.SDJCredentialsResponseCallback;

import java.util.HashSet;
import java.util.Set;

/**
 * Handles Secret DJ account management based on the specified settings from API calls.
 */
public class SecretDjAccountManager {

    /**
     * UI listeners added by start and removed by stop; as a HashSet, a callback added twice is
     * notified once, and the notification order is not defined.
     */
    private final Set<UpdateUICallback> updateUICallbacks;

    /**
     * Kept as a field so stop can unregister the very object start registered; the dispatcher does
     * not override equals, so a fresh instance would not match anything in the communicator's set.
     */
    private final SDJCredentialsResponseCallback credentialsReceiver;

    public SecretDjAccountManager() {

        updateUICallbacks = new HashSet<>( 1 );
        // Id 1 routes responses to onCredentialsReceived with this manager as the target.
        credentialsReceiver = new CredentialsResponseDispatcher( 1, this );
    }

    /**
     * Static entry point used by CredentialsResponseDispatcher; it forwards straight to the given
     * manager's private handler.
     */
    public static void onCredentialsReceived(final SecretDjAccountManager sdjAccountManager,
            SecretDjCredentials sdjCredentials, VenueInfo venueInfo, UiSettings uiSettings ) {
        sdjAccountManager.handleRegistration( sdjCredentials, venueInfo, uiSettings );
    }

    private void handleRegistration( SecretDjCredentials sdjCredentials, final VenueInfo venueInfo,
            final UiSettings uiSettings ) {

        // Without credentials or UI settings the response is dropped and no UI callback fires;
        // venueInfo is not checked and may be passed on as null.
        if( sdjCredentials == null || uiSettings == null ) {
            return;
        }

        // If a screen name or password hash was not provided, then we need to let SecretDJ assign us
        // one via the create user API call.
        if( sdjCredentials.getScreenName() == null || sdjCredentials.getPasswordHash() == null ) {

            // Pads the prefix with random letters and digits to 16 characters in total, e.g. a
            // 3-character prefix gets 13 random ones; a prefix of 16 or more characters gets none.
            String newScreenName = Cryptography.generateScreenName( sdjCredentials.getPrefix() );
            // The random 16-character password is only used here as its 40-character SHA-1 hex
            // hash, which is what gets sent and saved.
            final String newPasswordHash = Cryptography.createPasswordHash( Cryptography.generatePassword() );

            // This one client serves createUser and the later signIn, and it is the client handed
            // to the UI on success.
            final SecretDj secretDj = new SecretDj( sdjCredentials.getUrl() );

            String firstName = sdjCredentials.getFirstName();
            String lastName = sdjCredentials.getLastName();

            Callback<CreateUserResponse> callback = new Callback<CreateUserResponse>() {
                @Override
                public void onResponse( Call<CreateUserResponse> call,
                        Response<CreateUserResponse> response ) {

                    // A non-2xx status, a missing body or a body with success false all count as
                    // failure; the server's message is used when a body exists, else e.g. "Create
                    // user failed with HTTP 500".
                    if( !response.isSuccessful() || response.body() == null || !response.body().success ) {
                        for( UpdateUICallback callback : updateUICallbacks ) {
                            callback.onInitFailed( new IllegalStateException( response.body() != null ? response.body().message :
                                    "Create user failed with HTTP " + response.code() ) );
                        }
                        return;
                    }

                    // Saving comes before sign-in, so the generated pair reaches the save
                    // callbacks even if the sign-in then fails.
                    SecretDJCommunicator.getInstance().getAggregatedSaveCredentialCallbacks()
                            .onSave( newScreenName, newPasswordHash );

                    // Signs in with the newly created pair rather than asking for credentials
                    // again.
                    secretDj.signIn( newScreenName, newPasswordHash,
                            new Callback<SignInResponse>() {
                                @Override
                                public void onResponse( Call<SignInResponse> call,
                                        Response<SignInResponse> callSignIn ) {
                                    if( !callSignIn.isSuccessful() || callSignIn.body() == null || !callSignIn.body().success ) {
                                        for( UpdateUICallback callback : updateUICallbacks ) {
                                            callback.onInitFailed( new IllegalStateException( callSignIn.body() != null ? callSignIn.body().message :
                                                    "Sign-in failed with HTTP " + callSignIn.code() ) );
                                        }
                                        return;
                                    }
                                    // Reached only after a successful sign-in; venueInfo and
                                    // uiSettings are the values from the original credentials
                                    // response.
                                    for( UpdateUICallback callback : updateUICallbacks ) {
                                        callback.onUpdateUIAction( secretDj, venueInfo, uiSettings );
                                    }
                                }

                                @Override
                                public void onFailure( Call<SignInResponse> call,
                                        Throwable throwable ) {
                                    for( UpdateUICallback callback : updateUICallbacks ) {
                                        callback.onInitFailed( throwable );
                                    }
                                }
                            } );
                }

                @Override
                public void onFailure( Call<CreateUserResponse> call, Throwable throwable ) {
                    // Failures where no response was received reach the UI as the raw throwable.
                    for( UpdateUICallback callback : updateUICallbacks ) {
                        callback.onInitFailed( throwable );
                    }
                }
            };

            secretDj.createUser( firstName, lastName, newScreenName, newPasswordHash, callback );

        } else {
            // Both stored values are non-null here and are sent unchanged; failures are reported
            // the same way as on the create-user path.
            final SecretDj secretDj = new SecretDj( sdjCredentials.getUrl() );

            secretDj.signIn( sdjCredentials.getScreenName(), sdjCredentials.getPasswordHash(),
                    new Callback<SignInResponse>() {
                        @Override
                        public void onResponse( Call<SignInResponse> call,
                                Response<SignInResponse> callSignIn ) {
                            if( !callSignIn.isSuccessful() || callSignIn.body() == null || !callSignIn.body().success ) {
                                for( UpdateUICallback callback : updateUICallbacks ) {
                                    callback.onInitFailed( new IllegalStateException( callSignIn.body() != null ? callSignIn.body().message :
                                            "Sign-in failed with HTTP " + callSignIn.code() ) );
                                }
                                return;
                            }
                            for( UpdateUICallback callback : updateUICallbacks ) {
                                callback.onUpdateUIAction( secretDj, venueInfo, uiSettings );
                            }
                        }

                        @Override
                        public void onFailure( Call<SignInResponse> call, Throwable throwable ) {
                            for( UpdateUICallback callback : updateUICallbacks ) {
                                callback.onInitFailed( throwable );
                            }
                        }
                    } );
        }
    }

    /**
     * Will attempt to get registration credentials and populated venueInfo.
     * @param updateUICallback The callback to fire when the UI may be updated if a venue is either
     * provided or is discovered from the returned credentials
     */
    public void start( UpdateUICallback updateUICallback ) {

        // A null callback is allowed: the manager still registers and requests credentials, but
        // has no one to report to.
        if( updateUICallback != null ) {
            updateUICallbacks.add( updateUICallback );
        }
        // Allows us to propagate credential responses back to this SecretDjAccountManager
        // instance.
        SecretDJCommunicator.getInstance().registerCredentialsResponseCallback( credentialsReceiver );
        // Notify that this instance is now ready to receive credentials back.
        SDJCredentialRequestCallback credentialRequestCallback =
                SecretDJCommunicator.getInstance().getAggregatedCredentialRequestCallback();

        // Registration comes first so that a response delivered during this request already finds
        // credentialsReceiver registered.
        if( credentialRequestCallback != null ) {
            credentialRequestCallback.onCredentialsRequested();
        }
    }

    /**
     * Should be called when the SecretDjAccountManager should be destroyed to allow us stop
     * receiving credential responses.
     */
    public void stop( UpdateUICallback updateUICallback ) {
        // Only this callback leaves the set, yet the receiver below is unregistered regardless, so
        // callbacks still in the set get no further credential responses; requests already in
        // flight can still report to them.
        if( updateUICallback != null ) {
            updateUICallbacks.remove( updateUICallback );
        }
        // Allows us to stop propagating credential responses back to this SecretDjAccountManager
        // instance.
        SecretDJCommunicator.getInstance().unRegisterCredentialsResponseCallback( credentialsReceiver );
    }
}
