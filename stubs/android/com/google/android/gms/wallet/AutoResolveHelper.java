/*
 * Stand-in for com.google.android.gms.wallet.AutoResolveHelper of Google Play services Wallet
 * (play-services-wallet), which no registry reachable here serves. Written from the app's callers:
 * app/flows/ResolveSubscriber calls resolveTask(paymentsClient.loadPaymentData(request), activity,
 * 401), and app/gpay/GooglePayManager.onActivityResult takes request code 401 back with
 * RESULT_OK (PaymentData.getFromIntent), RESULT_CANCELED, or RESULT_ERROR (1) with a Status under
 * EXTRA_STATUS. When the task ends, its outcome goes back to the activity as that result.
 */
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcel;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {

    /** The result code of a failed task; the intent carries its Status under EXTRA_STATUS. */
    public static final int RESULT_ERROR = 1;

    /** The extra GooglePayManager reads the failure's Status from. */
    public static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(activity, finished -> sendResult(activity, requestCode, finished));
    }

    private static void sendResult(Activity activity, int requestCode, Task<?> task) {
        Intent data = new Intent();
        int resultCode;
        if (task.isSuccessful()) {
            resultCode = Activity.RESULT_OK;
            Object result = task.getResult();
            if (result instanceof PaymentData) {
                Parcel parcel = Parcel.obtain();
                try {
                    ((PaymentData) result).writeToParcel(parcel, 0);
                    data.putExtra(PaymentData.EXTRA_PAYMENT_DATA, parcel.marshall());
                } finally {
                    parcel.recycle();
                }
            }
        } else {
            resultCode = RESULT_ERROR;
            Exception error = task.getException();
            Status status = error instanceof ApiException
                    ? ((ApiException) error).getStatus()
                    : new Status(CommonStatusCodes.INTERNAL_ERROR, String.valueOf(error));
            data.putExtra(EXTRA_STATUS, status);
        }
        try {
            activity.createPendingResult(requestCode, data, PendingIntent.FLAG_ONE_SHOT)
                    .send(activity, resultCode, data);
        } catch (PendingIntent.CanceledException ignored) {
            // The activity is gone: nobody waits for the result any more.
        }
    }
}
