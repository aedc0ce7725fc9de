/*
 * Stand-in for com.google.android.gms.wallet.Wallet of Google Play services Wallet
 * (play-services-wallet), which no registry reachable here serves. Written from the app's caller
 * (app/gpay/GooglePayManager: Wallet.WalletOptions.Builder().setEnvironment(e).build(), then
 * Wallet.getPaymentsClient(activity, options)). The client it hands out never finds Google Pay
 * ready (see PaymentsClient).
 */
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Context;

public final class Wallet {

    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
        return new PaymentsClient(activity, options);
    }

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        return new PaymentsClient(context, options);
    }

    /** Which Google Pay environment the client talks to. */
    public static final class WalletOptions {

        public final int environment;

        private WalletOptions(Builder builder) {
            this.environment = builder.environment;
        }

        public static final class Builder {

            private int environment = WalletConstants.ENVIRONMENT_TEST;

            public Builder() {
            }

            /** Takes the environment values GooglePayManager checks for (0, 1, 2, 3 and 23). */
            public Builder setEnvironment(int environment) {
                if (environment != 0 && environment != 2 && environment != WalletConstants.ENVIRONMENT_PRODUCTION
                        && environment != 23 && environment != WalletConstants.ENVIRONMENT_TEST) {
                    throw new IllegalArgumentException("Invalid environment value " + environment);
                }
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(this);
            }
        }
    }
}
