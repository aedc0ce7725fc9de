package app.fragments

import androidx.lifecycle.withResumed
import app.response.AppUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The sign-in form's start block (launched in the fragment's lifecycleScope): once the fragment
 * is resumed, the keyboard opens on the credential field. The coroutine ends with the scope if
 * that never happens. [completion] is the continuation R8 passes to a lambda's constructor.
 */
class LoginLaunchBlock(
    @JvmField val fragment: LoginFragment,
    @JvmField val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.lifecycle.withResumed {
            AppUtils.showKeyboard(fragment.binding.credentialInput)
        }
    }
}
