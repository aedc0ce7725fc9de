/*
 * Function object that puts one JSON string into a SharedPreferences.Editor under a fixed key;
 * UserSaver builds one and hands it to editPreferences.
 */
package app.storage

import android.content.SharedPreferences

class PreferenceStringWriter(
    private val key: String,
    json: String,
    private val kind: Int
) : (SharedPreferences.Editor) -> Unit {
    private val value = json
    override fun invoke(editor: SharedPreferences.Editor) {
        // Every value of kind, including any outside 0 to 6, ends in the same putString call.
        when (kind) {
            0 -> editor.putString(key, value)
            1 -> editor.putString(key, value)
            2 -> editor.putString(key, value)
            3 -> editor.putString(key, value)
            4 -> editor.putString(key, value)
            5 -> editor.putString(key, value)
            6 -> editor.putString(key, value)
            else -> editor.putString(key, value)
        }
    }
}
