package app.credentials

import api.UsersApi
import app.checkout3.ErrorMapper
import app.network.ApiErrorHandler
import com.dorvono.peppersdk.model.users.UserLoginGoogleSSOBody
import com.dorvono.peppersdk.model.users.UserLoginResponse
import com.elnono.tenants.tenantname.R
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import core.ProgressDialogs
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import retrofit2.Response

/**
 * The Google sign-in request (the app's role of the R8-merged LambdaDispatcher's kind 6), applied
 * to the device's static instance id: UsersApi.loginWithGoogleSso with the Google ID token. A
 * refused answer fails as the backend's error (so a 401 reaches OnboardingCallback 2 as one); an
 * accepted one (200 signed in, 201 a new user) saves the session it carries and goes on as the
 * response, whose code OnboardingCallback 1 reads. A progress dialog spans the request.
 */
class GoogleSignInRequest(
    @JvmField val presenter: CredentialPresenter,
    @JvmField val credential: GoogleIdTokenCredential,
) : (Any?) -> Any? {

    override fun invoke(instanceId: Any?): Any? {
        val repository = presenter.repository
        val progress = ProgressDialogs.create(presenter.loadingManager, R.string.progress_verify)
        return repository.apiClient.create(UsersApi::class.java)
            .loginWithGoogleSso(instanceId as String?, UserLoginGoogleSSOBody(credential.idToken))
            .flatMap { response: Response<UserLoginResponse> ->
                if (response.isSuccessful) Single.just(response) else Single.error<Response<UserLoginResponse>>(HttpException(response))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext(ApiErrorHandler<Single<Response<UserLoginResponse>>>(9))
            .doOnSuccess { response -> response.body()?.let { repository.saveSession(it.token, it.user) } }
            .compose(ErrorMapper.withProgress(progress))
    }
}
