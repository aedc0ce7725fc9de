/*
 * A Marker holding a reason string; two instances are equal when their reasons match.
 */
package app.checkout

internal data class PhoneNumberInvalid(val reason: String): Marker
