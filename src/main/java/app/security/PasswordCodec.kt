package app.security

import android.util.Base64

/**
 * The encoding of a password handed to the sign-in forms in the "passEnc" argument (a password
 * saved on the device, or one typed on an earlier step): Base64 without line wraps, as
 * AppNavigator and LoginActivity encode it.
 */
object PasswordCodec {
    @JvmStatic
    fun encode(password: ByteArray): ByteArray = Base64.encode(password, Base64.NO_WRAP)

    @JvmStatic
    fun decode(encoded: ByteArray): ByteArray = Base64.decode(encoded, Base64.NO_WRAP)
}
