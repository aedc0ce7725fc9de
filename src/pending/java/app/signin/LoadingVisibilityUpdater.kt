/*
 * Reads the view model's current dateCardVisible value once and shows or hides the binding's
 * dateCard to match. It reads value rather than collecting, so only the state at call time is
 * applied.
 */
package app.signin

import databinding.FragmentGoogleSignUpFormBinding
import kotlinx.coroutines.CoroutineScope
import views.ViewUtils

class LoadingVisibilityUpdater(private val fragment: BillInput) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm: GoogleSignInViewModel = fragment.requireViewModel() as GoogleSignInViewModel
        val visible: Boolean = vm.dateCardVisible.value as Boolean
        ViewUtils.setVisible((fragment.requireBinding() as FragmentGoogleSignUpFormBinding).dateCard, visible)
    }
}
