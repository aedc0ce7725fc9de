/*
 * Handles clicks for a dialog fragment, with the behaviour picked by the fixed action code: 0
 * submits the typed credential, 1 verifies the entered code, 2 submits the stored credential again
 * once the countdown reaches zero, and any other code dismisses the fragment. Each data branch
 * works through the fragment's presenter cast to AddCredentialViewModel, whose progressState,
 * credential and secondsLeft decide whether a tap does anything.
 */
package app.credential.secondary

import android.view.View
import app.api.UserApi
import app.checkin.ResultMapper as ResumeErrorFunction
import app.rx.ErrorHandlingTransformer
import app.rx.RxConsumerWrapper
import app.rx.SubjectAction
import app.rx.SubjectValueSetter
import app.rxutil.RxFunctionWrapper
import com.dorvono.peppersdk.model.users.VerifyAdditionalRequestBody
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ActionClickListener(
    @JvmField val action: Int,
    @JvmField val fragment: AddSecondaryCredentialFragment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> fragment.run {
                val viewModel = presenter as AddCredentialViewModel
                viewModel.submitCredential(binding.credentialField.text.toString())
            }
            1 -> fragment.run {
                val viewModel = presenter as AddCredentialViewModel
                val code = binding.codeField.currentData
                val progressState = viewModel.progressState
                // ignore taps while a verification is running
                if (progressState.value != true) {
                    if (code.isBlank()) {
                        // A blank or whitespace-only code never reaches the network; the error is
                        // built from a string resource and sent to the view model as an
                        // ErrorAction event.
                        val error = IllegalArgumentException(viewModel.resourceManager.getString(2131952153))
                        error.printStackTrace()
                        viewModel.sendEvent(ErrorAction(error, 0, viewModel))
                    } else {
                        val credential = viewModel.credential
                        // Without a loaded credential there is no id to verify against, so the tap
                        // does nothing.
                        if (credential != null) {
                            val repository = viewModel.userRepository
                            // The request runs on the IO scheduler, its result arrives on the main
                            // thread, and errors pass through the resume function before the
                            // repository's error handler transformer is applied.
                            val verification = repository.apiClient.create(UserApi::class.java)
                                    .verifyCredential(credential.id, VerifyAdditionalRequestBody(code))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .onErrorResumeNext(RxFunctionWrapper(14, ResumeErrorFunction(10)))
                            // doFinally sits before andThen, so progress covers only the
                            // verification. The user fetch starts only after verification
                            // succeeds, and any error skips the fetch and goes to the error
                            // consumer.
                            val handled = ErrorHandlingTransformer.of(repository.errorHandler)
                                    .apply(verification) as Completable
                            // progress is shown while verifying, then the user is fetched again
                            val disposable = handled
                                    .doOnSubscribe(RxConsumerWrapper(9, SubjectValueSetter(progressState, 1)))
                                    .doFinally(SubjectAction(progressState, 0))
                                    .andThen(Completable.fromSingle(repository.fetchCurrentUser(null)))
                                    .subscribe(CompletionAction(viewModel, 0), ConsumerWrapper(9, ErrorCallback(viewModel, 1)))
                            viewModel.disposeBin.add(disposable)
                        }
                    }
                }
            }
            2 -> {
                val viewModel = fragment.presenter as AddCredentialViewModel
                val cooldown = viewModel.secondsLeft.value
                // Resending is allowed only when the countdown is exactly zero; a null value also
                // blocks it.
                if (cooldown != null && cooldown == 0) {
                    val identifier = viewModel.credential?.credential
                    // The stored identifier must be present and non-blank before it is submitted
                    // again.
                    if (identifier != null && !identifier.isBlank()) {
                        viewModel.submitCredential(identifier)
                    }
                }
            }
            else -> fragment.run {
                dismissAllowingStateLoss()
            }
        }
    }
}
