package com.elnono.secretdj.callbacks;

/** Told how a check-in requested through SDJCheckInRequestCallback ended. */
public interface SDJCheckInResponseCallback {
    void onSuccess();

    /** reason is shown to the user as it is. */
    void onFail(String reason);
}
