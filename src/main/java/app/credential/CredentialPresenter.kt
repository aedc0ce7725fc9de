package app.credential

import android.os.Bundle
import androidx.core.os.BundleCompat
import app.base.BasePresenter
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Presenter of ResetPassActivity. It keeps the current [ResetPassStep]: the credential screen
 * moves it to [ResetPass] once a code was sent, back presses step it back (ResetPass to
 * EnterCredential, EnterCredential to the start), and the activity shows the screen of each step.
 */
class CredentialPresenter : BasePresenter() {

    val uiState = MutableStateFlow<ResetPassStep>(ResetPassStart)

    override fun onSaveState(bundle: Bundle) {
        bundle.putParcelable(KEY_STEP, uiState.value)
    }

    override fun onRestoreState(bundle: Bundle) {
        BundleCompat.getParcelable(bundle, KEY_STEP, ResetPassStep::class.java)
            ?.let { uiState.value = it }
    }

    companion object {
        const val KEY_STEP = "reset_pass_step"
    }
}
