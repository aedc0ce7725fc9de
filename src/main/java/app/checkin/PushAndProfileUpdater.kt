/*
 * Obtains the Firebase messaging token and sends it to the user profile as gcmDeviceToken.
 * fetchPushToken registers a main-thread success listener that passes the token to a
 * BootActionFunction built with the flag and this updater. updateUserDetails issues the REST
 * update on the io scheduler and observes it on the main thread. It then adds retry and
 * error-dialog transformers before subscribing.
 */
package app.checkin

import app.callbacks.CallbackDispatcher
import app.checkout3.ErrorMapper
import app.credential.secondary.LambdaDispatcher
import app.filters.FilterCallbacks
import app.init.BootActionFunction
import app.storage.AppRepository
import app.storage.PepperPreferences
import app.versioning.LambdaAdapter
import api.UsersApi
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.messaging.FirebaseMessaging
import com.dorvono.peppersdk.model.users.UpdateUserDetailsRequest
import com.dorvono.peppersdk.model.users.User
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.schedulers.Schedulers

class PushAndProfileUpdater(
    val sdkHelper: AppRepository,
    val storageHelper: PepperPreferences
) {

    /**
     * Returns at once; the token arrives later through the listeners, and failures go to a
     * CallbackDispatcher.
     */
    fun fetchPushToken(flag: Boolean) {
        val instance = FirebaseMessaging.getInstance()

        // Requests the push token on the messaging executor
        val tokenTask = instance.token

        val listener = RxCallbackAdapter(4, BootActionFunction(flag, this, 5))
        tokenTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener)
        tokenTask.addOnFailureListener(CallbackDispatcher(25))
    }

    fun updateUserDetails(token: String) {
        // Logged-out users are skipped silently; after that the stored user id is asserted
        // non-null, so being logged in without an id throws NullPointerException.
        if (!storageHelper.isLoggedIn()) return
        val userId = sdkHelper.storageHelper.getUserId()!!

        val single: Single<User> = sdkHelper.pepperSdk.getRestService(UsersApi::class.java).updateUserDetails(
            userId,
            UpdateUserDetailsRequest(
                gcmDeviceToken = token
            )
        )

        val observed = single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        @Suppress("UNCHECKED_CAST")
        val resumed: Single<User> = SingleResumeNext(observed, LambdaAdapter(13, ResultMapper(9)) as io.reactivex.functions.Function<Throwable, io.reactivex.SingleSource<out User>>)

        // Adds retry and error-dialog handling
        resumed
            .compose(ErrorMapper.completableRetryOf(sdkHelper.rxUtils))
            .compose(ErrorMapper.dialogTransformer(null))
            .subscribe(
                RxCallbackAdapter(5, app.credential.secondary.PushTokenSaved(this@PushAndProfileUpdater, token)),
                RxCallbackAdapter(6, FilterCallbacks(24))
            )
    }
}
