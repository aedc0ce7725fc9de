package com.elnono.tenants.tenantname.managers

/**
 * The login lock-out: the ban state itself (fail count, lift time, message) is kept by
 * app.checkin.BanManager, which the login chain holds; this name carries the error that chain
 * raises while a ban is running (app.checkin.LoginResultHandler kind 2).
 */
object AntiFraudManager {

    /**
     * A login refused because too many attempts failed: [message] is BanManager.getBanMessage(),
     * the text shown to the user with the time left; [cause] is the backend error that was
     * replaced.
     */
    class LoginRestrictedException(message: String, cause: Throwable) : Exception(message, cause)
}
