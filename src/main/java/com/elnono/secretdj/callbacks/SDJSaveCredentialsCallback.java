package com.elnono.secretdj.callbacks;

/** Asked to keep a newly created Secret DJ account so later sessions sign in with it. */
public interface SDJSaveCredentialsCallback {
    void onSave(String screenName, String passwordHash);
}
