package app.resetpassword

import api.UsersApi
import app.errors.ErrorTransformer
import com.dorvono.peppersdk.model.users.UserLoginResponse
import com.dorvono.peppersdk.model.users.UserPasswordResetRequest
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The reset request of the reset password screen, once the device's instance id is known: the
 * emailed or texted [code] and the new [password] are sent for the screen's credential (a phone
 * number goes through the phone formatter first, as for the reset-code request). The request runs
 * on the io scheduler, its result arrives on the main thread, and a failure goes through the
 * repository's error step.
 */
class PasswordResetRequest(
    @JvmField val viewModel: ResetPasswordViewModel,
    @JvmField val password: String,
    @JvmField val code: String,
) : (Any?) -> Any? {

    override fun invoke(instanceId: Any?): Single<UserLoginResponse> {
        val credential = viewModel.credential.map { viewModel.phoneFormatter.formatCredential(it) }.value
        val repository = viewModel.repository
        return repository.pepperSdk.getRestService(UsersApi::class.java)
            .resetPassword(instanceId as String?, UserPasswordResetRequest(code, credential, password))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(ErrorTransformer<UserLoginResponse>(repository.rxUtils, false))
            // The reset signs the user in: the session is stored as after a sign-in.
            .doOnSuccess { repository.saveSession(it.token, it.user) }
    }
}
