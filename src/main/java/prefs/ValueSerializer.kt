package prefs

/**
 * Turns a setting's value into the string AppUtils.setAppSetting stores in SharedPreferences;
 * a null result stores nothing and removes the key.
 */
fun interface ValueSerializer {

    fun serialize(value: Any): String?
}
