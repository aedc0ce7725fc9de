package activation

import app.text.NamedValue
import com.elnono.tenants.tenantname.R

/**
 * The activation step's resend pacing, run once a second while the step is shown (the polling
 * flow hands in how many milliseconds remain of the 60-second window after the last code was
 * sent, or null when a new code may be asked for): while a window runs, the resend button is
 * disabled and counts down the whole seconds left ("Resend code in 45 s"); after it, the button
 * is enabled with its plain label.
 */
class PollActivationAction(@JvmField val presenter: ActivationPresenter) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        val remaining = value as Long?
        presenter.runWhenReady { view ->
            val button = (view as ActivationFragment).binding.secondaryButton
            if (remaining == null) {
                button.isEnabled = true
                button.text = view.getString(R.string.add_credential_resend_code)
            } else {
                button.isEnabled = false
                button.text = view.getString(R.string.add_credential_resend_code_in, NamedValue("delay", ((remaining + 999) / 1000).toString()))
            }
            Unit
        }
    }
}
