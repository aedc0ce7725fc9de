package phoneinput

import androidx.fragment.app.Fragment
import app.country.CountryCode
import com.google.android.material.textfield.TextInputLayout
import com.google.i18n.phonenumbers.AsYouTypeFormatter
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import java.lang.ref.WeakReference

/**
 * The state of a phone-number field with a country picker on [fragment]: the countries it offers,
 * the country picked, the number parsed so far and the as-you-type formatter of the picked
 * country. The field's watcher (FieldTextWatcher, kinds 7 and above) parses what is typed with
 * [formatter], picks the listed country whose calling code the number carries, shows the number
 * formatted without its calling code and hands it on in E.164 form through [callback]; a country
 * picked that way is announced through [notifyChange].
 */
class PhoneInputState(
    val fragment: Fragment,
    val formatter: PhoneNumberUtil,
    val countryList: CountryList,
    inputLayout: TextInputLayout?,
) {

    /** The countries the picker offers, in the order it lists them. */
    class CountryList(val countries: List<CountryCode>)

    /** The field; held weakly, so a destroyed view is not kept alive by the state. */
    val layoutRef: WeakReference<TextInputLayout>? = inputLayout?.let { WeakReference(it) }

    /** The country picked, by the user or from the number typed; null until one is. */
    var country: CountryCode? = null
        private set

    /** The number parsed from the field; refilled in place on each parse. */
    var phoneModel: Phonenumber.PhoneNumber? = null

    /** Formats the digits as they are typed for [country]; null until a country is picked. */
    var asYouType: AsYouTypeFormatter? = null
        private set

    /** Gets the number, E.164 when it parsed for the picked country, else the text as typed. */
    var callback: ((String) -> Unit)? = null

    /** Told when the picked country changes. */
    val changeListeners = mutableListOf<(PhoneInputState) -> Unit>()

    /** The offered countries, under the name the country picker's button reads them by. */
    val countryData: CountryList get() = countryList

    /** Picks [country] and starts a formatter for its numbers. */
    fun selectCountry(country: CountryCode) {
        this.country = country
        asYouType = formatter.getAsYouTypeFormatter(country.isoCode)
    }

    /** Tells the listeners that the state changed (a country was picked from the number). */
    fun notifyChange() {
        changeListeners.toList().forEach { it(this) }
    }
}
