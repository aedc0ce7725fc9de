package app.auth.model

import android.os.Bundle
import androidx.core.os.BundleCompat
import app.base.BasePresenter
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Presenter of LoginActivity. It only keeps the current [LoginStep]: the login form moves it to
 * [VerifiedLogin] when the tenant verifies logins with a one-time code, and back presses step it
 * back (VerifiedLogin to LoginForm, LoginForm to Undefined). The activity shows the screen of
 * each step.
 */
class AuthPresenter : BasePresenter() {

    /** Null until the activity sets the first step from its intent or saved state. */
    val currentStep = MutableStateFlow<LoginStep?>(null)

    override fun onSaveState(bundle: Bundle) {
        currentStep.value?.let { bundle.putParcelable(KEY_STEP, it) }
    }

    override fun onRestoreState(bundle: Bundle) {
        BundleCompat.getParcelable(bundle, KEY_STEP, LoginStep::class.java)
            ?.let { currentStep.value = it }
    }

    companion object {
        const val KEY_STEP = "login_step"
    }
}
