/*
 * A single TextWatcher whose behaviour is picked by the integer kind, with target cast to whatever
 * that kind expects. Kinds 0, 1 and 3 pass the text to a (String) -> Unit callback; 2 rewrites a
 * MoneyEditText as an amount in cents; 4 and 5 store the trimmed text as an EmailCredential on a
 * login or forgot-password screen; 6 turns off an input layout's error; any other kind formats a
 * phone number held in a PhoneInputState. Only kind 2 acts in onTextChanged, and the rest act in
 * afterTextChanged. A target of the wrong type fails its cast at the first edit.
 */
package app.debug

import android.text.Editable
import android.text.TextWatcher
import com.elnono.tenants.tenantname.databinding.FragmentEnterFieldSheetBinding as EnterFieldSheetBinding
import app.dialog2.EnterFieldBottomSheetDialogFragment
import app.fragments.LoginFragment
import app.ui.base4.ForgotPasswordFragment
import app.ui.base4.ForgotPasswordViewModel
import auth.login.EmailCredential
import com.elnono.tenants.tenantname.ui.customViews.MoneyEditText
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import phoneinput.PhoneInputState

class FieldTextWatcher(
    val kind: Int,
    val target: Any
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            // Kinds 0 and 1 act after the change, not here.
            0, 1 -> return
            2 -> {
                // Only digits are kept, so "$1,234.5" becomes "12345". A null s turns into the
                // text "null", which then does not parse.
                val clean = s?.filter { it.isDigit() }.toString()
                val parsed = clean.toIntOrNull()

                // Digits are read as cents, so 12345 gives 123.45. A digit run beyond Int range,
                // such as eleven nines, does not parse and gives 0.0.
                val amount = if (parsed != null) parsed / 100.0 else 0.0
                val editText = target as MoneyEditText
                // An amount outside 0.0..9999.99 keeps the field's current amount. For example,
                // 1000000 would be 10000.0 and is rejected.
                val newValue = if (amount !in 0.0..9999.99) editText.moneyAmount else amount

                // The watcher detaches itself while writing the amount, so the write does not call
                // onTextChanged again and loop.
                editText.removeTextChangedListener(this)
                editText.setMoneyAmount(newValue)
                editText.addTextChangedListener(this)
                return
            }

            else -> return
        }
    }
    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {
                val input = s.toString()
                val cb = target as (String) -> Unit
                cb.invoke(input)
            }

            1 -> {
                val text = s.toString()
                val handler = target as (String) -> Unit
                handler.invoke(text)
            }

            // Kind 2 does all its work in onTextChanged.
            2 -> {
            }

            // Unlike kinds 0 and 1, a null Editable passes "" here instead of "null".
            3 -> {
                val value = s?.toString().orEmpty()
                (target as (String) -> Unit).invoke(value)
            }

            // A null Editable clears the credential. Empty text still becomes EmailCredential("").
            4 -> {
                val raw = s?.toString()?.trim()
                val f = target as LoginFragment
                f.selectedCredential = raw?.let { EmailCredential(it) }
            }
            5 -> {
                // Same as kind 4, but through the fragment's presenter, which must be a
                // ForgotPasswordViewModel.
                val p = (target as ForgotPasswordFragment).presenter as ForgotPasswordViewModel
                val raw = s?.toString()?.trim()
                p.setSelectedCredential(raw?.let { EmailCredential(it) })
            }
            6 -> {
                val ctl = target as EnterFieldBottomSheetDialogFragment
                val inner = ctl.binding as EnterFieldSheetBinding

                // Any shown error is turned off as soon as the user edits.
                if (inner.inputLayout.isErrorEnabled) {
                    inner.inputLayout.setErrorEnabled(false)
                }
            }
            else -> {
                // If there is no Editable, the layout reference no longer resolves, or the layout
                // has no edit text, this returns without invoking the callback.
                val editable = s ?: return

                val current = editable.toString()
                val st = target as PhoneInputState
                val textInputLayout = st.layoutRef?.get() ?: return
                val innerBox = textInputLayout.editText ?: return
                val selectedCountry = st.country

                val isoCode = selectedCountry?.isoCode
                // The country's ISO code serves as the default region. A number that is not yet
                // possible skips parsing, so the callback gets the raw text.
                val isProperFormat = st.formatter.isPossibleNumber(current, isoCode)

                var triggerCallback = false
                var parsedModel: Phonenumber.PhoneNumber? = null

                if (isProperFormat) {
                    val existingModel = st.phoneModel
                    // An existing PhoneNumber is cleared and parsed into again. Otherwise a new
                    // one is parsed and kept in the state for the next edit.
                    val model = if (existingModel != null) {
                        existingModel.clear()
                        st.formatter.parse(
                            current,
                            selectedCountry?.isoCode,
                            existingModel
                        )
                        st.phoneModel as Phonenumber.PhoneNumber
                    } else {
                        val fresh =
                            st.formatter.parse(current, selectedCountry?.isoCode)
                        st.phoneModel = fresh
                        fresh
                    }

                    val countryList = st.countryList.countries
                    // Everything below runs only when the parsed calling code belongs to a listed
                    // country. Otherwise the raw text is sent.
                    if (countryList.any { it.callingCode == model.countryCode }) {
                        // With no country selected, or a different one, the first listed country
                        // with the parsed code is selected, and a change notice is flagged.
                        if (selectedCountry == null || model.countryCode != selectedCountry.callingCode) {
                            val serverResolvedCountry = countryList
                                .firstOrNull { it.callingCode == model.countryCode }
                            if (serverResolvedCountry != null) {
                                st.selectCountry(serverResolvedCountry)
                                triggerCallback = true
                            }
                        }

                        val asYouTypeFmt = st.asYouType
                        val currentCountry = st.country
                        // Reformatting needs the current country, possibly just switched, to match
                        // the parsed code and an as-you-type formatter to exist.
                        if (currentCountry != null && model.countryCode == currentCountry.callingCode && asYouTypeFmt != null) {
                            // Feed the digits, prefixed with the calling code, through the as-you-type formatter
                            asYouTypeFmt.clear()
                            val digits = current.filterTo(StringBuilder()) { it.isDigit() }
                            // With calling code 44, typing "7911 123456" feeds "+447911123456".
                            // Typing "447911123456" is not prefixed again.
                            val withPlus = if (digits.startsWith(model.countryCode.toString())) {
                                digits.insert(0, "+")
                            } else {
                                digits.insert(0, "+" + model.countryCode)
                            }
                            var formatted = ""
                            // inputDigit returns the whole number formatted so far, so only the
                            // last result is kept.
                            withPlus.map { formatted = asYouTypeFmt.inputDigit(it) }
                            // Show the number without the calling-code prefix
                            val reformatted = formatted.trim()
                                .removePrefix("+" + st.country?.callingCode)
                                .trim()
                            // Text is rewritten only when it differs, which also re-runs this
                            // watcher. Moving the cursor to the end keeps further typing appended.
                            if (reformatted != current) {
                                innerBox.setText(reformatted)
                                innerBox.setSelection(innerBox.text.length)
                            }
                            // parsedModel is set only here, so E.164 output needs the reformatting
                            // branch to run.
                            parsedModel = model
                        }
                    }
                }

                // For example, "+447911123456". Without a parsed model the callback gets the text
                // as typed.
                val normalized = parsedModel?.let { parsed ->
                    st.formatter.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164)
                } ?: current
                st.callback?.invoke(normalized)
                // The change notice comes after the callback, and only when the selected country
                // was switched.
                if (triggerCallback) {
                    st.notifyChange()
                }
            }
        }
    }
}
