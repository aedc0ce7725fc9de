/*
 * Reads the view model's current textCardVisible value once and shows or hides the binding's
 * textCard to match. It does not collect, so each run applies a single snapshot.
 */
package app.signin

import databinding.FragmentGoogleSignUpFormBinding
import kotlinx.coroutines.CoroutineScope
import views.ViewUtils

class ErrorVisibilityUpdater(private val fragment: BillInput) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm: GoogleSignInViewModel = fragment.requireViewModel() as GoogleSignInViewModel
        val visible: Boolean = vm.textCardVisible.value as Boolean
        ViewUtils.setVisible((fragment.requireBinding() as FragmentGoogleSignUpFormBinding).textCard, visible)
    }
}
