/*
 * Holds the sign-up form state as mutable flows that the fragment writes, and derives read-only
 * validity flows from them. Each derived flow recomputes whenever one of its sources changes.
 * Name, credential and password checks are delegated to the validation manager, and the fragment
 * collects the results to drive its error handlers.
 */
package app.signup

import app.base.BasePresenter
import app.credential.Credential
import app.signup.state.BaseViewModel
import account.support.LoginTypeChecker
import com.elnono.tenants.tenantname.managers.SignUpValidationManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
class SignUpPresenter @Inject constructor(
    val signUpValidationManager: SignUpValidationManager,
    val parentPresenter: BaseViewModel,
    val credentialUtils: LoginTypeChecker
) : BasePresenter() {

    /**
     * Every input flow starts empty, null or false, so the derived flows have a value from the
     * start.
     */
    val firstName = MutableStateFlow<String>("")
    val lastName = MutableStateFlow<String>("")

    val credential = MutableStateFlow<Credential?>(null)

    val password = MutableStateFlow<String>("")
    val repeatPassword = MutableStateFlow<String>("")
    val referralCode = MutableStateFlow<String>("")

    val agreedToData = MutableStateFlow<Boolean>(false)
    val agreedToMarketing = MutableStateFlow<Boolean>(false)

    // The collaborators above under the names the submit handler (SignUpClickListener) uses.
    val validationManager: SignUpValidationManager
        get() = signUpValidationManager
    val loginTypeChecker: LoginTypeChecker
        get() = credentialUtils

    /** The presenter's coroutine scope (cancelled when the presenter is destroyed). */
    val presenterScope: CoroutineScope
        get() = scope

    /**
     * Starts from the null credential, so the first result is isCredentialValid(null).
     */
    val credentialValidity = credential.map { signUpValidationManager.isCredentialValid(it) }

    /**
     * Uses plain equality. Two empty fields count as matching, so the first emission is true.
     */
    val passwordsMatch = combine(password, repeatPassword) { pass, repeat -> pass == repeat }

    /**
     * Emits true only when the names, credential, password rules and data consent all pass.
     * combine waits for one value from each source, and these StateFlow-based sources supply one
     * at once. Example: valid names, credential and passwords with agreedToData false yields
     * false.
     */
    val validDetails = combine(
        combine(firstName, lastName) { first, last -> signUpValidationManager.areNamesValid(first, last) },
        credentialValidity,
        combine(password, repeatPassword) { pass, repeat -> signUpValidationManager.isPasswordValid(pass, repeat) },
        agreedToData
    ) { namesValid, credentialValid, passwordValid, agreed -> namesValid && credentialValid && passwordValid && agreed }

    init {
        var passwordChangedAt = 0L
        var passwordConfirmDelay = 0L
        // Empty passwords are filtered out, so clearing the field keeps the last timestamp. Each
        // new non-empty password cancels the previous inner collection, stamps the time, then
        // pairs with every repeat-password value. The collector stores the milliseconds since that
        // stamp: a password set at 1000 and a repeat typed at 3500 gives 2500.
        presenterScope.launch {
            password.filter { it.isNotEmpty() }
                .transformLatest { newPassword ->
                    passwordChangedAt = System.currentTimeMillis()
                    emitAll(repeatPassword.map { repeat -> newPassword to repeat })
                }
                .collect {
                    passwordConfirmDelay = System.currentTimeMillis() - passwordChangedAt
                }
        }
    }
}
