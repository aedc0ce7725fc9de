package app.prefs

import android.content.SharedPreferences

/**
 * Stages one string of the signed-in session on a preferences editor; the caller commits or
 * applies it. [kind] picks the key: 7 is the session token ProviderFactory hands to the API
 * client at start, 8 the user id PepperPreferences.getUserId reads. A null value stores null,
 * which removes the key.
 */
class PreferenceWriter(private val value: String?, private val kind: Int) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        when (kind) {
            7 -> editor.putString("pepper_token", value)
            8 -> editor.putString("pepper_userid", value)
            else -> throw IllegalArgumentException("No preference for kind $kind")
        }
    }
}
