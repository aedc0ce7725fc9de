package app.fragment2

import activation.ActivationFragment
import activation.ActivationPresenter
import app.R
import app.dialog3.DialogType
import app.signin.GoogleSignInFragment
import app.signin.GoogleSignInViewModel
import app.maps.DialogFactory
import com.dorvono.peppersdk.model.users.User
import io.reactivex.ObservableEmitter
import io.reactivex.subjects.BehaviorSubject

/**
 * R8 lambda group of one-argument callbacks with a captured [target]; [kind] picks the branch and
 * the argument and target must have the types that branch casts to.
 *  - 0: the preferences screen after the marketing opt-in was saved ([target] the saved User, the
 *    argument the PreferencesFragment): a user who opted in is thanked with the "you will now
 *    receive our offers" dialog.
 *  - 3: saving a new Google user's details failed ([target] the GoogleSignInViewModel, the
 *    argument the error): the form shows the error's message.
 *  - 10: the secondary-credential request starts ([target] the view model's loading subject): the
 *    screen shows its loading state.
 *  - 22: the activation step's code state ([target] the ActivationFragment, the argument the code
 *    or null): a code that arrives is submitted.
 *  - 11: a value picked in a navigator sheet ([target] the emitter of its Observable) is emitted.
 */
class ScreenActionHandler(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val user = target as User
                val fragment = p1 as PreferencesFragment
                // Only turning marketing on is confirmed; turning it off shows nothing.
                if (user.hasAgreedToReceiveMarketing) {
                    fragment.showOrQueueDialog(DialogFactory.create(DialogType.DIALOG_MARKETING_PREFS_ON, null, null, null))
                }
            }
            3 -> {
                val viewModel = target as GoogleSignInViewModel
                val error = p1 as Throwable
                // Shown once the form is attached; a failure without a message gets the fallback text.
                viewModel.runWhenReady { view ->
                    (view as GoogleSignInFragment).showError(
                        error.message ?: viewModel.resourceManager.getString(R.string.error_fallback)
                    )
                }
            }
            10 -> (target as BehaviorSubject<Boolean>).onNext(true)
            11 -> {
                val emitter = target as ObservableEmitter<Any>
                // Nothing is emitted once the subscriber has disposed.
                if (!emitter.isDisposed) {
                    emitter.onNext(p1!!)
                }
            }
            22 -> {
                val code = p1 as String?
                // A code handed to the activation step is submitted as if it had been typed in.
                if (code != null) {
                    ((target as ActivationFragment).presenter as ActivationPresenter).submitActivationCode(code)
                }
            }
            else -> throw IllegalStateException("ScreenActionHandler has no branch for kind $kind")
        }
        return Unit
    }
}
