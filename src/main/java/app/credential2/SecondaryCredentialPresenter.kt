/*
 * Holds the two credentials typed on the secondary-credential screen and submits them. Each text
 * change overwrites one of the two state flows. Their combination drives the screen's validation
 * error. submit() checks that the primary credential is valid and equal to the secondary one. It
 * then adds the primary credential through the SDK, using the phone or email call according to the
 * login type. The outcome is handed to the parent SignUpPresenter.
 */
package app.credential2

import account.support.LoginType
import account.support.LoginTypeChecker
import app.base.BasePresenter
import app.flows.PairCombiner
import app.signup.state.SignUpPresenter
import app.signup.state.SignUpViewModel
import auth.login.Credential2
import auth.login.EmailCredential
import auth.login.PhoneCredential
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.managers.SignUpManager
import com.elnono.tenants.tenantname.managers.SignUpValidationManager
import io.reactivex.Single
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * Presenter
 */
class SecondaryCredentialPresenter(
        val validationManager: SignUpValidationManager,
        val parentPresenter: SignUpViewModel,
        val credentialUtils: LoginTypeChecker

) : BasePresenter() {

    /**
     * This stays null until the first text change on the first field.
     */
    val primaryCredentialState = MutableStateFlow<Credential2?>(null)

    val secondaryCredentialState = MutableStateFlow<Credential2?>(null)

    /**
     * Recomputed with PairCombiner whenever either state changes. Both are StateFlows, so emission
     * begins at once, nulls included.
     */
    val combinedState = primaryCredentialState.combine(secondaryCredentialState, PairCombiner())

    /**
     * Submits the primary credential when it is valid and matches the secondary one, otherwise shows an error message.
     */
    fun submit() {
        // If either field has never been edited, submit returns silently and shows no message.
        val primaryCredential = primaryCredentialState.value ?: return
        val secondaryCredential = secondaryCredentialState.value ?: return
        (parentPresenter as SignUpPresenter).run {

            // An invalid primary credential gets the generic credential message.
            if (!credentialUtils.hasValidContact(primaryCredential)) {
                runWhenReady { setMessage(R.string.enter_login_credential) }
                return
            }
            // Credentials are compared with equals, so a primary that differs from the secondary
            // is rejected with the other message.
            if (!credentialUtils.hasValidContact(primaryCredential) || primaryCredential != secondaryCredential) {
                runWhenReady { setMessage(R.string.prelogin_enter_login_credential_content) }
                return
            }

            // The SDK call must match both the login type and the credential's class. A mismatch
            // becomes an error Single carrying FormError, so it goes through the same error
            // callback. Success calls handleSignUpResult without emitting sign-up state on error;
            // failure calls it with that flag set. The subscription is kept in disposables.
            when (credentialUtils.loginType) {
                LoginType.PHONE -> if (primaryCredential is PhoneCredential) {
                    sdkHelper.addMobileCredential(
                            phone =  primaryCredential.credential,
                            primary =  true,
                            manager = loadingManager.createDialog(R.string.search_prelogin_indicator_label)
                    )
                } else {
                    Single.error(SignUpManager.SignUpError.FormError())
                }
                else -> if (primaryCredential is EmailCredential) {
                    sdkHelper.addEmailCredential(
                            email = primaryCredential.credential,
                            primary = true,
                            manager = loadingManager.createDialog(R.string.search_prelogin_indicator_label)
                    )
                } else {
                    Single.error(SignUpManager.SignUpError.FormError())
                }
            }
                    .subscribe(
                            { handleSignUpResult(it, emitSignUpStateOnError = false) },
                            { handleSignUpResult(it, emitSignUpStateOnError = true) }
                    )
                    .also { disposables.add(it) }
        }
    }
}
