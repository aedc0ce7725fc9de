/*
 * Stand-in for com.google.android.gms.pay.PayApiAvailabilityStatus of play-services-pay (not served
 * here): 0 means available (as wallet/GoogleWalletManager reads it); the stand-in PayClient
 * always answers NOT_ELIGIBLE.
 */
package com.google.android.gms.pay;

public final class PayApiAvailabilityStatus {
    public static final int AVAILABLE = 0;
    public static final int NOT_ELIGIBLE = 2;

    private PayApiAvailabilityStatus() {
    }
}
