package app.auth

import androidx.fragment.app.Fragment
import app.phone.PhoneAuthSettingsHolder
import app.phone.PhoneNumberInputManager
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * The sign-in form's phone input helper (LoginFragment.binding2), made by the fragment component
 * from the fragment, the phone number parser, whether the tenant allows several countries and
 * the tenant's phone settings: the phone input helper the credential forms share.
 */
class LoginFormHelper(
    fragment: Fragment,
    phoneNumberUtil: PhoneNumberUtil,
    hasMultipleEntries: Boolean,
    settings: PhoneAuthSettingsHolder,
) : PhoneNumberInputManager(fragment, phoneNumberUtil, hasMultipleEntries, settings)
