package app.flows

import app.adapters.RxFunctionAdapter
import app.analytics.ProgressMessages
import app.auth.CredentialEncoder
import app.errors.ErrorResumeFunction
import app.login.VerificationPresenter
import api.UsersApi as UserService
import app.state.ConsumerAdapter
import app.storage.RepositoryCallback
import app.transformers.SingleTransformers
import com.dorvono.peppersdk.model.users.UserLoginResponse
import com.dorvono.peppersdk.model.users.VerifiedLoginRequest
import com.elnono.tenants.tenantname.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The verified sign-in's request step (VerifiedLoginFragment; it was kind 1 of the merged
 * ActionHandler): given the instance id, builds the login call for [credential] signed with
 * [password], carrying the one-time [token] the guest typed in.
 */
class LoginRequestFunction(
    @JvmField val password: String?,
    @JvmField val presenter: VerificationPresenter,
    @JvmField val credential: String,
    @JvmField val token: String,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val instanceId = value as String
        val progressMessage = ProgressMessages.create(presenter.resourceProvider, R.string.progress_verify, 10)
        val sdkHelper = presenter.sdkHelper
        val single: Single<UserLoginResponse> = sdkHelper.serviceProvider
            .create(UserService::class.java)
            .verifyLogin(
                CredentialEncoder.encode(credential, password),
                instanceId,
                VerifiedLoginRequest(token)
            )
        // Returned unsubscribed: nothing is sent until the caller subscribes, and the
        // io/main scheduler switch applies to that subscription.
        return single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(RxFunctionAdapter(13, ErrorResumeFunction(9)) as io.reactivex.functions.Function<Throwable, Single<UserLoginResponse>>)
            .doOnSuccess(ConsumerAdapter(13, RepositoryCallback(sdkHelper, 2)))
            .compose(SingleTransformers.handleErrors(sdkHelper.errorHandler))
            .compose(SingleTransformers.showProgress(progressMessage))
    }
}
