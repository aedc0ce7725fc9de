package com.elnono.secretdj.callbacks;

/** Asked for the user's Secret DJ credentials; the answer comes through SDJCredentialsResponseCallback. */
public interface SDJCredentialRequestCallback {
    void onCredentialsRequested();
}
