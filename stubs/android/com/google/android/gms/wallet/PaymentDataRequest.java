/*
 * Stand-in for com.google.android.gms.wallet.PaymentDataRequest of Google Play services Wallet
 * (play-services-wallet), which no registry reachable here serves. Written from the app's callers
 * (fenrotec/MapperFunction: PaymentDataRequest.fromJson(json); app/gpay/PaymentStep and
 * app/flows/ResolveSubscriber pass it on to PaymentsClient.loadPaymentData): it holds the request
 * JSON.
 */
package com.google.android.gms.wallet;

public final class PaymentDataRequest {

    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String paymentDataRequestJson) {
        if (paymentDataRequestJson == null) {
            throw new NullPointerException("paymentDataRequestJson cannot be null!");
        }
        return new PaymentDataRequest(paymentDataRequestJson);
    }

    public String toJson() {
        return json;
    }
}
