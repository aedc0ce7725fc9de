/*
 * Stand-in for com.google.android.gms.wallet.WalletConstants of Google Play services Wallet
 * (play-services-wallet), which no registry reachable here serves. Written from the app's caller
 * (app/gpay/GooglePayManager), which picks environment 1 for production payments and 3 otherwise.
 */
package com.google.android.gms.wallet;

public final class WalletConstants {

    /** Real payments (GooglePayManager: configManager.isProductionPayments). */
    public static final int ENVIRONMENT_PRODUCTION = 1;

    /** Test payments: every other configuration. */
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
