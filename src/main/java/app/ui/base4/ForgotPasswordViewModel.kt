/*
 * Holds the reset screen's credential type and selected credential as state flows. The login type
 * decides the starting type: BOTH starts on PHONE and turns on the flag that shows the type tabs.
 * The two setters keep type and selection consistent. Switching type drops a credential of another
 * type, and setting a credential switches the type to match it.
 */
package app.ui.base4

import account.support.ContactMethod
import account.support.LoginTypeChecker
import app.base.BasePresenter
import app.credential.CredentialPresenter
import app.flows.ArrayFlowCollector
import dagger.Lazy as LazyProvider
import app.fragment2.BaseSwitch as CredentialMapper
import auth.login.Credential2
import kotlinx.coroutines.flow.MutableStateFlow

class ForgotPasswordViewModel(
        val credentialUtils: LoginTypeChecker,
        val parentPresenter: LazyProvider<CredentialPresenter>
) : BasePresenter() {

    val credentialTypeState: MutableStateFlow<ContactMethod>
    val isBothTypes: ArrayFlowCollector
    val selectedCredentialState = MutableStateFlow<Credential2?>(null)

    init {
        val loginType = credentialUtils.getLoginType()
        val isBoth = loginType == ContactMethod.BOTH
        // For example, BOTH gives PHONE with the tabs shown, while EMAIL gives EMAIL with them
        // hidden.
        val initialType = if (loginType == ContactMethod.BOTH) ContactMethod.PHONE else loginType
        credentialTypeState = MutableStateFlow(initialType)
        isBothTypes = ArrayFlowCollector(3, isBoth)
    }

    fun selectCredentialType(type: ContactMethod) {
        // Choosing the current type again does nothing, so the entered credential survives a
        // repeated tab tap.
        if (credentialTypeState.value != type) {
            credentialTypeState.value = type
            if (type != selectedCredentialState.value?.type)
                selectedCredentialState.value = null
        }
    }

    fun setSelectedCredential(credential: Credential2?) {
        // A null credential leaves the type unchanged and only clears the selection.
        if (credential != null && credentialTypeState.value != credential.type)
            credentialTypeState.value = credential.type
        selectedCredentialState.value = credential?.map(CredentialMapper(14, this))
    }

    override fun onStop() {
        throw NullPointerException()
    }
}
