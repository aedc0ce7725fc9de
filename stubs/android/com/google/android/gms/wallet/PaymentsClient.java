/*
 * Stand-in for com.google.android.gms.wallet.PaymentsClient of Google Play services Wallet
 * (play-services-wallet), which no registry reachable here serves. Written from the app's callers:
 * app/checkout2/CheckoutPresenter asks isReadyToPay before it offers Google Pay, and
 * app/flows/ResolveSubscriber hands loadPaymentData's task to AutoResolveHelper. Google Pay can't
 * run here, so isReadyToPay answers false (the checkout hides the button) and loadPaymentData
 * fails with an ApiException whose status GooglePayManager turns into its error message.
 */
package com.google.android.gms.wallet;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {

    private final Context context;

    private final Wallet.WalletOptions options;

    PaymentsClient(Context context, Wallet.WalletOptions options) {
        this.context = context;
        this.options = options;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(Boolean.FALSE);
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forException(new ApiException(
                new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Pay is not available")));
    }
}
