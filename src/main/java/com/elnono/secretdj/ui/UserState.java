package com.elnono.secretdj.ui;

import com.elnono.secretdj.api.SecretDj;
import com.elnono.secretdj.api.VenueInfo;

/** Implemented by the activity hosting the Secret DJ screens: the signed-in session they share. */
public interface UserState {
    SecretDj getSecretDj();

    /** Null when the host app knows no venue. */
    VenueInfo getVenueInfo();

    UIDecorator getUiDecorator();
}
