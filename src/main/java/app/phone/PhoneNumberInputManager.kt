package app.phone

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * The phone-number side of the credential forms (sign-in, forgot password): while attached to a
 * text field it parses what is typed with [phoneNumberUtil] in the tenant's region
 * ([settings].regionCode) and reports the number in E.164 form when it is valid and one of the
 * tenant's allowed countries ([PhoneAuthSettingsHolder.isAllowed]), else the text as typed (the
 * forms' own check refuses it with their message), or null when nothing is typed. When the
 * tenant allows a single country ([hasMultipleEntries] false) the field shows its calling code as
 * a prefix. [detach] stops listening, so an email typed in the same field is not reported.
 */
open class PhoneNumberInputManager(
    val fragment: Fragment,
    val phoneNumberUtil: PhoneNumberUtil,
    val hasMultipleEntries: Boolean,
    val settings: PhoneAuthSettingsHolder,
) {
    private var inputLayout: TextInputLayout? = null
    private var watcher: TextWatcher? = null

    fun attach(inputLayout: TextInputLayout, onNumberChanged: (String?) -> Any?) {
        detach()
        val editText = inputLayout.editText ?: return
        if (!hasMultipleEntries) {
            settings.callingCodes.firstOrNull()?.let { code ->
                inputLayout.prefixText = if (code.startsWith("+") || !code.all(Char::isDigit)) code else "+$code"
            }
        }
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                onNumberChanged(parse(s?.toString()))
            }
        }
        editText.addTextChangedListener(textWatcher)
        this.inputLayout = inputLayout
        this.watcher = textWatcher
        onNumberChanged(parse(editText.text?.toString()))
    }

    fun detach() {
        val layout = inputLayout ?: return
        watcher?.let { layout.editText?.removeTextChangedListener(it) }
        if (!hasMultipleEntries) {
            layout.prefixText = null
        }
        inputLayout = null
        watcher = null
    }

    /** The typed text as an allowed number in E.164 form, else as typed; null when blank. */
    fun parse(text: String?): String? {
        if (text.isNullOrBlank()) return null
        val typed = inputLayout?.prefixText?.let { prefix -> if (text.startsWith("+")) text else "$prefix$text" } ?: text
        return try {
            val number = phoneNumberUtil.parse(typed, settings.regionCode)
            if (settings.isAllowed(number)) phoneNumberUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164) else typed
        } catch (e: NumberParseException) {
            typed
        }
    }
}
