/*
 * Either signs in with a token or shows text on the login view, depending on which constructor
 * built it; the sign-in form only builds a Completable, which the caller must subscribe to.
 */
package app.login.ui

import api.UsersApi
import app.checkin.ResultMapper
import app.checkout3.ErrorMapper
import app.rx.RxFunctionAdapter
import com.elnono.tenants.tenantname.R
import com.dorvono.peppersdk.model.users.LoginTokenRequest
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Type 0 logs in with the given token, any other type shows the token (or a generic error)
 * as an error message on the login view.
 */
class LoginTokenAction : (Any?) -> Any {
    /**
     * Only the constructors set this: (presenter, token) gives 0 and (token, presenter) gives 1,
     * so swapping the arguments swaps the behaviour.
     */
    val type: Int
    val presenter: LoginPresenter
    val token: String?

    constructor(presenter: LoginPresenter, token: String?) {
        type = 0
        this.presenter = presenter
        this.token = token
    }

    constructor(token: String?, presenter: LoginPresenter) {
        type = 1
        this.token = token
        this.presenter = presenter
    }

    override fun invoke(o: Any?): Any = if (type == 0) {
        val sdkHelper = presenter.sdkHelper
        val completable = sdkHelper.pepperSdk
            .getRestService(UsersApi::class.java)
            .loginWithToken(o as String, LoginTokenRequest(token!!))
        // The request runs on the io scheduler and delivers on the main thread, with errors passed
        // through RxFunctionAdapter kind 14.
        ErrorMapper.of(sdkHelper.errorHandler).transform(
            completable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(RxFunctionAdapter(14, ResultMapper(10)) as io.reactivex.functions.Function<Throwable, io.reactivex.CompletableSource>)
        ) as Completable
    } else {
        (o as VerifiedLoginFragment).showError(
            token ?: presenter.resourceManager.getString(R.string.something_went_wrong), false
        )
        // A null token shows the generic string instead.
        Unit
    }
}
