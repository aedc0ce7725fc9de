package app.credentials

import android.content.SharedPreferences

/**
 * Removes the preference [key] from a SharedPreferences edit; committing or applying the edit is
 * left to the caller (PepperPreferences.editPreferences). The app's use of [CallbackDispatcher]'s
 * kind 2, with which PepperPreferences clears the stored check-in, orders, tab, payment method and
 * user.
 */
class PreferenceKeyRemoval(private val key: String) : (SharedPreferences.Editor) -> Any? {

    override fun invoke(editor: SharedPreferences.Editor): Any? = editor.remove(key)
}
