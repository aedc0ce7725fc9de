/*
 * Holds the activation screen's state and actions: activationCodeState feeds the fragment, onStop
 * starts polling, submitActivationCode sends the code to the users API, and resendActivationCode
 * delegates to the parent's submitSignUp. Submission requires the parent to be a SignUpViewModel.
 * The request runs through that view model's manager, repository and disposables, so results reach
 * SignUpViewModel callbacks rather than this presenter.
 */
package activation

import api.UsersApi
import app.base.BasePresenter
import callbacks.SuccessConsumer
import com.elnono.tenants.tenantname.managers.SignUpSessionManager
import com.elnono.tenants.tenantname.managers.userId
import com.dorvono.peppersdk.model.users.UserActivateRequest
import errors.ErrorResumeFunction
import hooks.HookConsumer
import hooks.RequestHooks
import hooks.SuccessHooks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import progress.progressDialog
import repository.RepositoryCallbacks
import app.resetpassword.ResetPasswordCallbacks
import results.ResultConsumer
import app.signup.state.BaseViewModel
import app.signup.state.SignUpViewModel
import signup.SignUpViewModelCallbacks
import tracking.TrackingConsumer
import transformers.ApiErrorTransformer

class ActivationPresenter(
    private val parentPresenter: BaseViewModel,
    val signUpManager: SignUpSessionManager,
) : BasePresenter() {
    /**
     * Starts as null; the fragment observes it as LiveData.
     */
    val activationCodeState = MutableStateFlow<String?>(null)

    override fun onStop() {
        scope.launch {
            pollActivation()
        }
    }

    fun submitActivationCode(activationCode: String) {
        // A blank code, whether empty or only whitespace such as "  ", is reported to the view and
        // nothing is sent.
        if (activationCode.isBlank()) {
            withView(ResetPasswordCallbacks(19))
        } else {
            // Activates the pending sign-up user with the code through the parent sign-up presenter.
            val signUp = parentPresenter as SignUpViewModel
            if (activationCode.isBlank()) {
                signUp.withView(ResetPasswordCallbacks(28))
                return
            }
            val manager = signUp.signUpManager
            // The non-null assertion throws if no sign-up is in progress.
            val userId = manager.currentSignUp()!!.userId()
            val dialog = progressDialog(manager.progressHost, 2131951695)
            val repository = manager.repository
            val rxTransformers = repository.rxUtils
            // The request runs on the IO scheduler and is observed on the main thread. Errors pass
            // through ErrorResumeFunction first, then the progress and API error transformers wrap
            // the chain, and the hook and tracking consumers run in the order attached. Success
            // goes to SignUpViewModelCallbacks 4 and errors to 5.
            val disposable = repository.apiClient.create(UsersApi::class.java)
                .activateUser(UserActivateRequest(userId, activationCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(ErrorResumeFunction(13, RequestHooks(9)))
                .doOnSuccess(SuccessConsumer(20, RepositoryCallbacks(repository, 7)))
                .compose(rxTransformers.withProgress(dialog))
                .compose(ApiErrorTransformer(rxTransformers, false))
                .doOnSubscribe(HookConsumer(10, RequestHooks(1)))
                .doOnSuccess(HookConsumer(11, RequestHooks(2)))
                .doOnError(HookConsumer(12, RequestHooks(3)))
                .doOnSuccess(TrackingConsumer(27, SuccessHooks(signUp.successHandler, 0)))
                .subscribe(
                    ResultConsumer(12, SignUpViewModelCallbacks(signUp, 4)),
                    ResultConsumer(13, SignUpViewModelCallbacks(signUp, 5)),
                )
            // Added to the view model's disposables, so the request is disposed with the parent,
            // not with this presenter.
            signUp.disposables.add(disposable)
        }
    }

    val inFlightCount = AtomicInteger(0)

    /** Sends the activation code again (through the sign-up view model, which paces the resends). */
    fun resendActivationCode() {
        parentPresenter.submitSignUp()
    }
}
