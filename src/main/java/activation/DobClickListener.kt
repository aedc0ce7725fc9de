package activation

import android.view.View

/**
 * The activation step's buttons: kind 0 submits the code typed into the code field, kind 1 asks
 * for a new activation code.
 */
class DobClickListener(private val fragment: ActivationFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val presenter = fragment.presenter as ActivationPresenter
        when (kind) {
            0 -> presenter.submitActivationCode(fragment.binding.otpInput.currentData)
            else -> presenter.resendActivationCode()
        }
    }
}
