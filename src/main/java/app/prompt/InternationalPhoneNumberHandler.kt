package app.prompt

import androidx.fragment.app.Fragment
import app.basket2.DispatchingFunction
import app.country.CountryCode
import app.phone.PhoneAuthSettingsHolder
import app.phone.PhoneNumberInputManager
import com.elnono.tenants.tenantname.R
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * The sign-up form's phone input: it reports the typed number in E.164 form when valid and allowed,
 * else as typed (as the sign-in form's PhoneNumberInputManager does). When the tenant allows several
 * countries ([hasMultipleEntries]) the field gets a country-code button at its start, which opens
 * the country picker on the allowed countries (DispatchingFunction kind 6, request key
 * [REQUEST_KEY]); the chosen country's calling code shows as the field's prefix and is applied to
 * a number typed without one.
 */
class InternationalPhoneNumberHandler(
    val fragment: Fragment,
    val phoneNumberUtil: PhoneNumberUtil,
    val hasMultipleEntries: Boolean,
    val settings: PhoneAuthSettingsHolder,
) {
    /** The allowed countries (the picker's whitelist) and the chosen one (at first the first). */
    class CountryData(val countries: List<CountryCode>) {
        var selected: CountryCode? = countries.firstOrNull()
    }

    val countryData = CountryData(settings.callingCodes.mapNotNull(::countryOf).distinct())

    private val input = PhoneNumberInputManager(fragment, phoneNumberUtil, hasMultipleEntries, settings)
    private var inputLayout: TextInputLayout? = null
    private var onNumberChanged: ((String?) -> Any?)? = null

    fun attach(inputLayout: TextInputLayout, onNumberChanged: (String?) -> Any?) {
        input.attach(inputLayout, onNumberChanged)
        if (!hasMultipleEntries || countryData.countries.isEmpty()) return
        this.inputLayout = inputLayout
        this.onNumberChanged = onNumberChanged
        inputLayout.setStartIconDrawable(com.google.android.material.R.drawable.mtrl_ic_arrow_drop_down)
        inputLayout.setStartIconOnClickListener { DispatchingFunction(6, this).invoke(it) }
        fragment.childFragmentManager.setFragmentResultListener(REQUEST_KEY, fragment.viewLifecycleOwner) { _, result ->
            countryData.countries.firstOrNull { it.isoCode == result.getString("result") }?.let(::choose)
        }
        countryData.selected?.let(::choose)
    }

    fun detach() {
        input.detach()
        val layout = inputLayout ?: return
        layout.setStartIconDrawable(null)
        layout.setStartIconOnClickListener(null)
        layout.prefixText = null
        fragment.childFragmentManager.clearFragmentResultListener(REQUEST_KEY)
        inputLayout = null
        onNumberChanged = null
    }

    /** Shows [country]'s calling code on the field and reports the typed number read with it. */
    private fun choose(country: CountryCode) {
        countryData.selected = country
        val layout = inputLayout ?: return
        val code = "+" + country.callingCode
        layout.prefixText = code
        layout.startIconContentDescription = fragment.getString(R.string.country_code_button, code)
        onNumberChanged?.invoke(input.parse(layout.editText?.text?.toString()))
    }

    /** The country the settings name by region ("GB") or calling code ("44", "+44"). */
    private fun countryOf(code: String): CountryCode? {
        val value = code.trim().removePrefix("+")
        val region = value.toIntOrNull()?.let(phoneNumberUtil::getRegionCodeForCountryCode) ?: value.uppercase()
        return CountryCode.countries.firstOrNull { it.isoCode == region }
    }

    companion object {
        /** The picker's request key (DispatchingFunction kind 6 asks under the same). */
        const val REQUEST_KEY = "country_picker_request"
    }
}
