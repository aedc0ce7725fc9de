package com.elnono.secretdj.callbacks;

import com.elnono.secretdj.api.SecretDjCredentials;
import com.elnono.secretdj.api.UiSettings;
import com.elnono.secretdj.api.VenueInfo;

/** Receives the credentials, the current venue (may be null) and the look of the Secret DJ screens. */
public interface SDJCredentialsResponseCallback {
    void onResponse(SecretDjCredentials credentials, VenueInfo venueInfo, UiSettings uiSettings);
}
