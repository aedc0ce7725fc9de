/*
 * Stand-in for com.google.android.gms.pay.Pay of Google Play services Pay (play-services-pay),
 * which no registry reachable here serves (16.5.0 tried). Written from the app's caller
 * (wallet/GoogleWalletManager): it hands out a PayClient, through which Google Wallet is never
 * available.
 */
package com.google.android.gms.pay;

import android.app.Activity;
import android.content.Context;

public final class Pay {

    private Pay() {
    }

    public static PayClient getClient(Activity activity) {
        return new PayClient(activity);
    }

    public static PayClient getClient(Context context) {
        return new PayClient(context);
    }
}
