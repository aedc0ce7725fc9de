/*
 * Stand-in for com.google.android.gms.wallet.PaymentData of Google Play services Wallet
 * (play-services-wallet), which no registry reachable here serves. Written from the app's callers:
 * app/gpay/GooglePayManager reads it back from the activity result with
 * PaymentData.getFromIntent(data), and app/gpay/PaymentStep parses toJson(). It travels in the
 * result intent as the marshalled parcel under EXTRA_PAYMENT_DATA (see AutoResolveHelper).
 */
package com.google.android.gms.wallet;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class PaymentData implements Parcelable {

    /** The result intent's extra that holds the marshalled PaymentData. */
    public static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    public PaymentData(String json) {
        this.json = json;
    }

    public String toJson() {
        return json;
    }

    /** The PaymentData in an activity result, or null when the intent carries none. */
    public static PaymentData getFromIntent(Intent data) {
        byte[] bytes = data == null ? null : data.getByteArrayExtra(EXTRA_PAYMENT_DATA);
        if (bytes == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }

    public static final Parcelable.Creator<PaymentData> CREATOR = new Parcelable.Creator<PaymentData>() {
        @Override
        public PaymentData createFromParcel(Parcel source) {
            return new PaymentData(source.readString());
        }

        @Override
        public PaymentData[] newArray(int size) {
            return new PaymentData[size];
        }
    };
}
