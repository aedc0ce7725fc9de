package com.elnono.tenants.tenantname.managers

import account.support.LoginTypeChecker
import app.analytics.ConfigDataManager
import app.analytics.DialogFactory
import app.analytics.ResourceManager
import app.checkin.DeviceIdProvider
import app.checkin.SignUpBodyData
import app.storage.AppRepository
import app.storage.PepperPreferences
import auth.login.EmailCredential
import auth.login.LoginCredential
import auth.login.PhoneCredential
import core.InputHelper

/**
 * The state of one sign-up journey, shared by the screens of SignUpActivity (through
 * SignUpViewModel) and by the Rx steps of the registration chain (app.checkin.SignUpFlowFunction,
 * UserRegistrationAction, SignUpTracker, DispatchingCallback kinds 1 and 2):
 * - [sessionData], the form as last submitted (names, credential, passwords, consents, referral
 *   code, date of birth), saved under "sign_up_data";
 * - [savedCredential], the credential being signed up and activated, saved under
 *   "pending_credential";
 * - [lastActivationCall], when an activation code was last sent (registration or resend), saved
 *   under "last_activation_call" and used to pace the resend button;
 * - [activationToken], the token issued once the account is activated.
 *
 * Its helpers come from ActivityComponent (SwitchingProvider 13). Several call sites reach the
 * same member under another name; those names forward to the one member.
 */
class SignUpSessionManager(
    @JvmField val sdkHelper: AppRepository,
    @JvmField val resourceManager: ResourceManager,
    @JvmField val loginTypeChecker: LoginTypeChecker,
    @JvmField val configDataManager: ConfigDataManager,
    /** Gives the device id sent with the registration (UserRegistrationRequest.deviceId). */
    @JvmField val accountManager: DeviceIdProvider,
    /** Builds the loading dialogs shown while a request runs. */
    @JvmField val loadingManager: DialogFactory,
    @JvmField val storageHelper: PepperPreferences,
    @JvmField val validationManager: SignUpValidationManager,
    @JvmField val inputHelper: InputHelper,
) {

    /** The form as last submitted; null until the first submit (or after a restore without one). */
    @JvmField
    var sessionData: SignUpBodyData? = null

    /** The credential being signed up; null until a registration or a pending account names one. */
    @JvmField
    var savedCredential: LoginCredential? = null

    /** Wall-clock milliseconds of the last activation code sent; null when none was sent yet. */
    @JvmField
    var lastActivationCall: Long? = null

    /** The token issued by a successful activation; null while the account is not activated. */
    @JvmField
    var activationToken: String? = null

    // Other names of the collaborators above, as their call sites read them.

    val repository: AppRepository
        get() = sdkHelper

    val appRepository: AppRepository
        get() = sdkHelper

    val context
        get() = resourceManager.context

    /** Which credential types the tenant allows (DispatchingCallback kind 2). */
    val signUpConfig: LoginTypeChecker
        get() = loginTypeChecker

    val config: ConfigDataManager
        get() = configDataManager

    val launchChecker: DeviceIdProvider
        get() = accountManager

    /** The factory progressDialog(...) shows the activation progress with. */
    val progressHost: DialogFactory
        get() = loadingManager

    val preferences: PepperPreferences
        get() = storageHelper

    // Other names of the journey state above.

    var signUpData: SignUpBodyData?
        get() = sessionData
        set(value) {
            sessionData = value
        }

    var registrationDraft: SignUpBodyData?
        get() = sessionData
        set(value) {
            sessionData = value
        }

    /** Set when a resend of the activation code completes (ConsumerAdapter kind 9). */
    var lastUpdated: Long?
        get() = lastActivationCall
        set(value) {
            lastActivationCall = value
        }

    /** Set when the registration succeeds, which sends the first activation code. */
    var registeredAt: Long?
        get() = lastActivationCall
        set(value) {
            lastActivationCall = value
        }

    /** Read by the activation screen to pace its resend countdown. */
    val lastRequest: Long?
        get() = lastActivationCall

    /** The credential being signed up, or null when there is none yet. */
    fun getCredential(): LoginCredential? = savedCredential

    /** The credential the activation code was sent to, or null when there is none yet. */
    fun currentSignUp(): LoginCredential? = savedCredential

    /**
     * The form as the user submits it: the given fields, keeping the date of birth already picked
     * in this journey (the date step comes after the form and may be revisited).
     */
    fun copy(
        referralCode: String?,
        firstName: String,
        lastName: String,
        credential: LoginCredential,
        password: String,
        repeatPassword: String,
        agreedToData: Boolean,
        agreedToMarketing: Boolean,
    ): SignUpBodyData = SignUpBodyData(
        firstName,
        lastName,
        credential,
        password,
        repeatPassword,
        agreedToData,
        agreedToMarketing,
        referralCode,
        sessionData?.dob,
    )

    companion object {
        /** The sign-up method reported to analytics: "phone" or "email", as the login reports it. */
        @JvmStatic
        fun getMethodName(credential: LoginCredential?): String = when (credential) {
            is PhoneCredential -> "phone"
            is EmailCredential -> "email"
            null -> ""
        }
    }
}

/** The id of the account being activated: the email or phone number it was registered with. */
fun LoginCredential.userId(): String = identifier()
