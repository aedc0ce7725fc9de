package app.signin

import kotlinx.coroutines.CoroutineScope

// Collects the view model's submit state into the form.
class ViewStateCollector(private val fragment: BillInput) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm: GoogleSignInViewModel = fragment.requireViewModel() as GoogleSignInViewModel
        // collect suspends until the flow ends or this coroutine is cancelled. Every value goes to
        // the submit-state branch.
        vm.canSubmit.collect(FormStateCollector(fragment, 0))
    }
}
