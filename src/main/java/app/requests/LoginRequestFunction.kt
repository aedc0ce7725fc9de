package app.requests

import api.UsersApi
import app.auth.CredentialEncoder
import app.fragments.LoginPresenter
import app.network.ApiErrorHandler
import auth.login.Credential2
import com.dorvono.peppersdk.model.users.UserLoginResponse
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 * R8 function group of the sign-in requests, applied to the device's static instance id.
 *
 * Kind 4 (LoginPresenter.login): the password sign-in, UsersApi.loginWithAuth with the
 * credential and password as Basic authorization and the instance id as x-pepper-static-id; on
 * success the session (token and user) is saved before the answer goes on.
 */
class LoginRequestFunction(
    @JvmField val presenter: LoginPresenter,
    @JvmField val credential: Credential2,
    @JvmField val password: String,
    @JvmField val kind: Int,
) : Function<String, SingleSource<UserLoginResponse>> {

    override fun apply(instanceId: String): SingleSource<UserLoginResponse> = when (kind) {
        4 -> login(instanceId)
        else -> login(instanceId)
    }

    private fun login(instanceId: String): Single<UserLoginResponse> {
        val sdkHelper = presenter.sdkHelper
        return sdkHelper.apiClient.getRestService(UsersApi::class.java)
            .loginWithAuth(CredentialEncoder.encode(credential.identifier(), password), instanceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(ApiErrorHandler<Single<UserLoginResponse>>(9))
            .doOnSuccess { sdkHelper.saveSession(it.token, it.user) }
    }
}
