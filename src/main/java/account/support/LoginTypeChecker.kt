package account.support

import android.util.Patterns
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.phone.PhoneAuthSettingsHolder
import com.google.i18n.phonenumbers.PhoneNumberUtil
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
    @get:JvmName("currentLoginType") val loginType by lazy {
        when {
            phoneLoginEnabled && emailLoginEnabled -> ContactMethod.BOTH
            phoneLoginEnabled -> ContactMethod.PHONE
            else -> ContactMethod.EMAIL
        }
    }

    fun isBothLogin(): Boolean =
        loginType == ContactMethod.BOTH
    fun isPhoneLogin(): Boolean =
        loginType == ContactMethod.PHONE

    /** The active login type under the other names callers read it by. */
    val loginMethod: ContactMethod
        get() = loginType

    fun loginType(): ContactMethod = loginType

    fun getLoginType(): ContactMethod = loginType

    /** Phone numbers only: the same as [isPhoneLogin]. */
    fun isPhoneType(): Boolean = isPhoneLogin()

    /** Either a phone number or an email may be used: the BOTH login type. */
    fun isPhoneOrEmailLogin(): Boolean = isBothLogin()

    /** Phone numbers may be used (alone or beside email). */
    fun isPhoneEnabled(): Boolean = phoneLoginEnabled

    /** Phone numbers only: the same as [isPhoneLogin]. */
    fun isPhoneOnly(): Boolean = isPhoneLogin()

    /** The app context, for labels such as [ContactMethod.labelRes]. */
    val context
        get() = resources.context

    /** The same check as [hasValidContact], under the name the forms call. */
    fun isValid(credential: Credential2?): Boolean = hasValidContact(credential)

    /**
     * A password is required and nothing else is asked of it: blank passwords are refused
     * (error_passwords_empty).
     */
    fun isValidPassword(password: String?): Boolean = password.isNotBlank()

    /**
     * The credential string as the backend receives it: a value that parses as a phone number of
     * the tenant's region is written in international (E.164) form; anything else (an email) is
     * only trimmed.
     */
    fun formatCredential(value: String): String {
        val credential = value.normalizeCredential()
        if (credential.isEmpty() || credential.contains('@')) return credential
        val formatter = authenticator.formatter
        val regionCode = authenticator.regionCode
        return try {
            if (formatter.isPossibleNumber(credential, regionCode)) {
                formatter.format(formatter.parse(credential, regionCode), PhoneNumberUtil.PhoneNumberFormat.E164)
            } else {
                credential
            }
        } catch (e: Exception) {
            credential
        }
    }

    /** Surrounding whitespace removed; null stays null. */
    fun normalizeCredential(credential: String?): String? = credential?.normalizeCredential()

    fun normalize(credential: String?): String? = normalizeCredential(credential)

    fun isNotBlank(value: String?): Boolean = value.isNotBlank()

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
    fun checkStoredCredential(startingPoint: String?): Boolean {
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

        @JvmName("normalizeCredentialOf")
        fun normalizeCredential(credential: String): String = credential.normalizeCredential()
    }
}
