package app.fragments

import account.support.ContactMethod
import auth.login.Credential2
import kotlin.coroutines.Continuation

/**
 * R8 suspend-lambda group of the sign-in form's mapLatest step: from the selected sign-in method
 * to the credential to show in the field. Kind 0 ([owner] a LoginFragment): the presenter's
 * credential while it is of that method, else none (an empty field). [completion] is the
 * continuation R8 passes to a lambda's constructor; each call to [invoke] gets its own.
 */
class ContactMethodTransform(
    @JvmField val kind: Int,
    @JvmField val completion: Continuation<*>?,
    @JvmField val owner: Any,
) : suspend (ContactMethod) -> Credential2? {

    override suspend fun invoke(method: ContactMethod): Credential2? = when (kind) {
        0 -> (owner as LoginFragment).presenter.credential.value?.takeIf { it.type == method }
        else -> (owner as LoginFragment).presenter.credential.value?.takeIf { it.type == method }
    }
}
