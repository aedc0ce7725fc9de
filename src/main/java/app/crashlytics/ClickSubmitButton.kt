package app.crashlytics

import app.databinding.CtaBinding

/**
 * Clicks the submit button of the debug panel ([CtaBinding.label], a PepperButton in layout
 * type 0), so the "done" action or the enter key on the pin field submits it like a tap.
 */
class ClickSubmitButton(@JvmField val binding: CtaBinding) : Runnable {

    override fun run() {
        binding.label.callOnClick()
    }
}
