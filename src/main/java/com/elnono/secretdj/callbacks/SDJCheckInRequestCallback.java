package com.elnono.secretdj.callbacks;

/** Asked by the Secret DJ screens to check the user in at the current venue. */
public interface SDJCheckInRequestCallback {
    void checkIn();
}
