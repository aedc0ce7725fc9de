package com.elnono.secretdj.api;

/**
 * Told by SecretDjAccountManager when the Secret DJ session is ready (signed in, with the venue and
 * look to show) or could not be started.
 */
public interface UpdateUICallback {

    void onUpdateUIAction( SecretDj secretDj, VenueInfo venueInfo, UiSettings uiSettings );

    void onInitFailed( Throwable throwable );
}
