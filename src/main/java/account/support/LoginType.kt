package account.support

/**
 * The tenant's login type (email, phone or both) under the name the secondary-credential screens
 * import it by; LoginTypeChecker.loginType holds the active one.
 */
typealias LoginType = ContactMethod
