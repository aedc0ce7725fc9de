package com.elnono.secretdj.api.model.common;

/**
 * Fields every Secret DJ reply carries. SecretDj.WrappedCallback reads success and token: a failed
 * reply with a new token means the sig was stale, so the call is signed again and retried.
 * Read by Moshi's reflective adapter, so fields stay public and non-final.
 */
public class SecretDjResponseBase {
    public boolean success;
    /** Human-readable reason, shown to the user when success is false. */
    public String message;
    /** The token the next sig must be made from; null when the server did not send one. */
    public String token;
}
