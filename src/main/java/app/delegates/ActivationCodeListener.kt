package app.delegates

import activation.ActivationFragment
import activation.ActivationPresenter
import app.otp.OtpCallbackListener

/**
 * Sends the activation code typed into the activation screen's code field to its presenter once
 * every digit is filled in. The app's use of [ObjectDelegate]'s activation role.
 */
class ActivationCodeListener(@JvmField val fragment: ActivationFragment) : OtpCallbackListener {

    override fun onValueChanged(value: String) {
        // A partly typed code is not submitted; only onValueComplete acts.
    }

    override fun onValueComplete(value: String) {
        (fragment.presenter as ActivationPresenter).submitActivationCode(value)
    }
}
