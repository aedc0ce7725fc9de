package app.fragments

import account.support.ContactMethod
import app.ui.base4.ForgotPasswordFragment
import auth.login.Credential2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * R8 suspend-lambda group of the credential forms' flatMapLatest steps: from the credential type
 * picked on the tabs to the flow of the credential to show in the text field.
 *
 * Kind 1 (the forgot-password form, [owner] a ForgotPasswordFragment): the selected credential,
 * but only while it is of [ContactMethod] type; a credential of another type shows as an empty
 * field. [completion] is the continuation R8 passes to a lambda's constructor; it is unused
 * because each call to [invoke] gets its own.
 */
class CredentialForTypeFlow(
    @JvmField val kind: Int,
    @JvmField val completion: Continuation<*>?,
    @JvmField val owner: Any,
) : suspend (ContactMethod) -> Flow<Credential2?> {

    override suspend fun invoke(type: ContactMethod): Flow<Credential2?> = when (kind) {
        1 -> (owner as ForgotPasswordFragment).presenter.selectedCredentialState
            .map { credential -> credential?.takeIf { it.type == type } }
        else -> (owner as ForgotPasswordFragment).presenter.selectedCredentialState
            .map { credential -> credential?.takeIf { it.type == type } }
    }
}
