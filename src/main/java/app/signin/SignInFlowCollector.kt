package app.signin

import account.support.UrlAndDateUtils
import app.dialog3.DialogType
import app.maps.DialogFactory
import app.response.AppUtils
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the Google sign-in details form's state: kind 0 the submit state (the submit button is
 * enabled when the form can be sent, and the secondary button over it shows while it cannot), kind
 * 1 the picked birth date in the date field, any other kind the completeness check (an incomplete
 * form shows the "form incomplete" dialog).
 */
class SignInFlowCollector(private val fragment: GoogleSignInFragment, private val kind: Int) : FlowCollector<Any?> {

    /** Each kind casts value, so a mismatched type throws ClassCastException. */
    override suspend fun emit(value: Any?) {
        val binding = fragment.binding
        when (kind) {
            0 -> {
                val enabled = value as Boolean
                binding.primaryButton.isEnabled = enabled
                AppUtils.setVisible(binding.secondaryButton, !enabled)
            }
            1 -> {
                // A null date clears the field text.
                val date = value as Date?
                binding.pickerSection.primaryInput.setText(if (date != null) UrlAndDateUtils.formatDate(date, false) else null)
            }
            else -> if (!(value as Boolean)) {
                // Only false shows the incomplete-form dialog; true does nothing.
                fragment.showOrQueueDialog(DialogFactory.create(DialogType.DIALOG_FORM_INCOMPLETE, null, null, null))
            }
        }
    }
}
