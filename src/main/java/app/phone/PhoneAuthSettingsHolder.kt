package app.phone

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

/**
 * The tenant's phone sign-in rules, built by AppComponent.createPhoneNumberSettings from the
 * phoneAuth settings: [regionCode] is the region's phoneNumberCode, used to parse numbers typed
 * without an international prefix; [callingCodes] are the supportedCountryCallingCodes (or the
 * region's own code when the tenant lists none); [formatter] is the shared PhoneNumberUtil.
 */
class PhoneAuthSettingsHolder(
    val regionCode: String,
    val callingCodes: List<String>,
    val formatter: PhoneNumberUtil,
) {

    /**
     * A parsed number is allowed when it is a valid number whose country is one of [callingCodes].
     * The settings may name a country by its region ("GB") or by its calling code ("44" or "+44"),
     * so each of these forms is accepted.
     */
    fun isAllowed(number: Phonenumber.PhoneNumber): Boolean {
        if (!formatter.isValidNumber(number)) return false
        val region = formatter.getRegionCodeForNumber(number)
        val countryCode = number.countryCode.toString()
        return callingCodes.any { code ->
            val allowed = code.trim()
            allowed.equals(region, ignoreCase = true) ||
                allowed == countryCode || allowed == "+$countryCode"
        }
    }
}
