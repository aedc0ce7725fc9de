/*
 * Handles credentials saved through the SecretDJ SDK, chosen by kind. Kind 0 pushes true into the
 * resolver's locationSubject and sends the two strings as the extended field of a user-details
 * update, keeping the subscription in the resolver's disposables. Any other kind forwards both
 * strings to a SecretDJCommunicator.
 */
package app.checkin;

import com.elnono.secretdj.SecretDJCommunicator;
import com.elnono.secretdj.callbacks.SDJSaveCredentialsCallback;
import com.dorvono.peppersdk.model.users.Extended;
import com.dorvono.peppersdk.model.users.UpdateUserDetailsRequest;

import app.response.AppUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

public final class CredentialSaveCallback implements SDJSaveCredentialsCallback {
    public final int kind;
    public final Object target;

    public CredentialSaveCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onSave(String str, String str2) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                CheckInLocationResolver checkInLocationResolver = (CheckInLocationResolver) obj;
                checkInLocationResolver.locationSubject.onNext(Boolean.TRUE);
                Extended extended = new Extended(str, str2);
                // Only the sixth argument is set, so the request carries just the extended pair
                // and leaves every other user field null.
                UpdateUserDetailsRequest request = new UpdateUserDetailsRequest(null, null, null, null, null, extended, null, null, null, null);
                Disposable subscribeSingleIgnore = AppUtils.subscribeSingleIgnore(checkInLocationResolver.sdkHelper.updateUserDetails(request, null));
                // Adding the subscription to the resolver's disposables ties the update to the
                // resolver's other held work.
                DisposableKt.plusAssign(checkInLocationResolver.disposables, subscribeSingleIgnore);
                return;
            default:
                SecretDJCommunicator.dispatchSaveCredentials((SecretDJCommunicator) this.target, str, str2);
                return;
        }
    }
}
