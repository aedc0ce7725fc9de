package app.prompt

import android.widget.EditText
import app.phone.PhoneAuthSettingsHolder
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Prompts the format of a phone number in a credential field: while attached, the empty field
 * shows an example number of the tenant's region (as the phone number library gives it, in
 * national format) as its placeholder. [detach] puts the field's own placeholder back.
 */
class PromptManager(
    val phoneNumberUtil: PhoneNumberUtil,
    val settings: PhoneAuthSettingsHolder,
) {
    private var editText: EditText? = null
    private var previousHint: CharSequence? = null

    fun attach(editText: EditText) {
        detach()
        val example = phoneNumberUtil.getExampleNumber(settings.regionCode) ?: return
        this.editText = editText
        previousHint = editText.hint
        editText.hint = phoneNumberUtil.format(example, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
    }

    fun detach() {
        val field = editText ?: return
        field.hint = previousHint
        editText = null
        previousHint = null
    }
}
