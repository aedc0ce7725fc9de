package com.elnono.tenants.tenantname.managers

import auth.login.LoginCredential

/**
 * Home of the errors the sign-up journey reports before or instead of a registered account.
 */
class SignUpManager {

    /** Why a sign-up did not go through; each kind is shown by the form in its own way. */
    sealed class SignUpError(message: String? = null) : Exception(message) {

        /** A required field of the form is missing or invalid (names, credential, consent). */
        class FormError : SignUpError()

        /** The tenant asks for a date of birth and none was given. */
        class DOBRequired : SignUpError()

        /** The credential was refused; [reason] is the text shown to the user. */
        class CredentialValidationError(val reason: String) : SignUpError(reason)

        /**
         * The credential already belongs to an account that was never activated, so the user is
         * sent on to activate it instead of registering again.
         */
        class PendingAccount(val credential: LoginCredential) : SignUpError()
    }
}
