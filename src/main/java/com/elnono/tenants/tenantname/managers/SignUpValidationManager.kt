package com.elnono.tenants.tenantname.managers

import account.support.LoginTypeChecker
import account.support.UrlAndDateUtils
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import auth.login.LoginCredential
import java.util.Calendar
import java.util.Date

/**
 * The checks of the sign-up forms: names, credential, password and the date-of-birth age gate.
 * The tenant's rules come from [configDataManager] (age gate) and [loginTypeChecker] (which
 * credential types are allowed and how a phone number is checked).
 */
class SignUpValidationManager(
    val loginTypeChecker: LoginTypeChecker,
    val resourceManager: ResourceManager,
    val configDataManager: ConfigDataManager,
) {

    /** Both names must hold something other than spaces. */
    fun areNamesValid(firstName: String?, lastName: String?): Boolean =
        !firstName.isNullOrBlank() && !lastName.isNullOrBlank()

    /** A credential of an allowed type with a well-formed email or an allowed phone number. */
    fun isCredentialValid(credential: LoginCredential?): Boolean =
        credential != null && loginTypeChecker.hasValidContact(credential)

    fun isValidCredential(credential: LoginCredential?): Boolean = isCredentialValid(credential)

    /**
     * A password is required (error_passwords_empty) and the confirmation must repeat it exactly
     * (error_passwords_mismatch); the code sets no other rule on it.
     */
    fun isPasswordValid(password: String?, repeatPassword: String?): Boolean =
        loginTypeChecker.isValidPassword(password) && passwordsMatch(password, repeatPassword)

    fun passwordsMatch(password: String?, repeatPassword: String?): Boolean = password == repeatPassword

    /**
     * The age gate: with no age rule set by the tenant, or a negative minimum age, every date
     * passes; otherwise the person born on [date] must be at least that old today (as
     * app.onboarding.DateOfBirthValidator checks a day, month and year).
     */
    fun isDateValid(date: Date): Boolean {
        if (!configDataManager.hasAppSettingsId()) return true
        val minimumAge = configDataManager.getTenantAppId()
        if (minimumAge < 0) return true
        val birthday = Calendar.getInstance().apply { time = date }
        return UrlAndDateUtils.getAge(birthday) >= minimumAge
    }

    fun isValid(date: Date): Boolean = isDateValid(date)
}
