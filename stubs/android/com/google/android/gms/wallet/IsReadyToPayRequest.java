/*
 * Stand-in for com.google.android.gms.wallet.IsReadyToPayRequest of Google Play services Wallet
 * (play-services-wallet), which no registry reachable here serves. Written from the app's caller
 * (app/checkout2/CheckoutPresenter: IsReadyToPayRequest.fromJson(requestJson)): it holds the
 * request JSON.
 */
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {

    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String isReadyToPayRequestJson) {
        if (isReadyToPayRequestJson == null) {
            throw new NullPointerException("isReadyToPayRequestJson cannot be null!");
        }
        return new IsReadyToPayRequest(isReadyToPayRequestJson);
    }

    public String toJson() {
        return json;
    }
}
