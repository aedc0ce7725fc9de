package account.support

import android.util.Patterns
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import auth.login.Credential2
import auth.login.EmailCredential
import auth.login.PhoneCredential
import javax.inject.Inject

class LoginTypeChecker @Inject constructor(
    private val resources: ResourceManager,
    private val authenticator: PhoneAuthSettingsHolder,
    configDataManager: ConfigDataManager,
) {
    /**
     * Missing settings count as disabled. Both flags are read once at construction, so later
     * config changes are not seen.
     */
    val phoneLoginEnabled: Boolean = configDataManager.activeSettings?.phoneAuthEnabled ?: false
    val emailLoginEnabled: Boolean = configDataManager.activeSettings?.emailAuthEnabled ?: false

    /**
     * With neither method enabled, EMAIL is the fallback.
     */
    private val loginType by lazy {
        when {
            phoneLoginEnabled && emailLoginEnabled -> ContactMethod.BOTH
            phoneLoginEnabled -> ContactMethod.PHONE
            else -> ContactMethod.EMAIL
        }
    }

    val isBothLogin: Boolean
        get() = loginType == ContactMethod.BOTH
    val isPhoneLogin: Boolean
        get() = loginType == ContactMethod.PHONE

    /**
     * True only when the saved credential suits the active login type. Emails are checked by
     * pattern, phones by parsing and authenticator rules.
     */
    fun hasValidContact(savedUser: Credential2?): Boolean {
        val loginMethod = loginType
        return when (loginMethod) {
            ContactMethod.EMAIL -> {
                if (savedUser is EmailCredential) {
                    val mobileNumber = savedUser.credential?.normalizeCredential()
                    !mobileNumber.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(mobileNumber).matches()
                } else {
                    false
                }
            }

            // Under BOTH any credential type is accepted. The value is tried as an email first,
            // then as a phone number.
            ContactMethod.BOTH -> {
                savedUser?.let {
                    val mobileNumber = savedUser.value?.normalizeCredential()
                    if (!mobileNumber.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(mobileNumber).matches()) {
                        true
                    } else {
                        checkStoredCredential(savedUser.value)
                    }
                } ?: false
            }

            ContactMethod.PHONE -> {
                if (savedUser is PhoneCredential) {
                    checkStoredCredential(savedUser.credential)
                } else {
                    false
                }
            }
        }
    }

    /**
     * Blank or impossible numbers are rejected before parsing, and any parse failure counts as
     * invalid rather than propagating.
     */
    private fun checkStoredCredential(startingPoint: String?): Boolean {
        val credential = startingPoint?.normalizeCredential()
        if (!credential.isNullOrBlank()) {
            val formatter = authenticator.formatter
            val regionCode = authenticator.regionCode
            if (formatter.isPossibleNumber(credential, regionCode)) {
                return try {
                    authenticator.isAllowed(formatter.parse(credential, regionCode))
                } catch (e: Exception) {
                    false
                }
            }
        }
        return false
    }

    companion object {
        fun String?.isNotBlank() = isNullOrBlank().not()
        /**
         * Only surrounding whitespace is removed, e.g. " 123 " becomes "123".
         */
        fun String.normalizeCredential() = trim()
    }
}
