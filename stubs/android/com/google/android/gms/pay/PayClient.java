/*
 * Stand-in for com.google.android.gms.pay.PayClient of play-services-pay (not served here).
 * Written from the app's caller (wallet/GoogleWalletManager.checkWalletAvailability, which counts a
 * status of 0 as available): the availability task always reports
 * PayApiAvailabilityStatus.NOT_ELIGIBLE, so the app hides "save to Google Wallet".
 */
package com.google.android.gms.pay;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PayClient {

    /** What the availability question is about. */
    public static final class RequestType {
        public static final int SAVE_PASSES = 3;

        private RequestType() {
        }
    }

    private final Context context;

    PayClient(Context context) {
        this.context = context;
    }

    public Task<Integer> getPayApiAvailabilityStatus(int requestType) {
        return Tasks.forResult(PayApiAvailabilityStatus.NOT_ELIGIBLE);
    }

    /** Google Wallet's save flow for a pass (a JWT): Wallet is never available here, so no flow starts. */
    public void savePassesJwt(String jwt, Activity activity, int requestCode) {
    }
}
