/*
 * Reads the cached screens and modules back from a private preferences file named layout_cache,
 * where each one is kept as a JSON string and parsed with the Moshi adapters passed in. Modules
 * are stored one per key, and moduleKey builds that key from the module id.
 */
package app.layout2

import android.content.Context
import com.dorvono.peppersdk.model.view.Module
import com.dorvono.peppersdk.model.view.Screens
import com.squareup.moshi.JsonAdapter

class LayoutCache(
    context: Context,
    private val screenParser: JsonAdapter<Screens>,
    private val moduleParser: JsonAdapter<Module>,
) {
    /** The adapters ModuleStore writes the screens and modules with, so they read back here. */
    val screensAdapter: JsonAdapter<Screens> get() = screenParser
    val moduleAdapter: JsonAdapter<Module> get() = moduleParser

    val prefs =
        context.getSharedPreferences("layout_cache", Context.MODE_PRIVATE)

    /** [prefs], under the name the module store writes through. */
    val sharedPreferences get() = prefs

    fun getScreens(): Screens? =
        if (prefs.contains(KEY_SCREENS) && prefs.contains(KEY_SCREENS)) {
            prefs.getString(KEY_SCREENS, null)?.let { screenParser.fromJson(it) as Screens }
        } else {
            null
        }

    /**
     * Returns null when no entry exists for the id; stored JSON that the adapter cannot parse
     * makes fromJson throw.
     */
    fun getModule(moduleId: String): Module? =
        if (hasModule(moduleId) && prefs.contains(moduleKey(moduleId))) {
            prefs.getString(moduleKey(moduleId), null)?.let { moduleParser.fromJson(it) as Module }
        } else {
            null
        }

    fun hasModule(moduleId: String): Boolean = prefs.contains(moduleKey(moduleId))

    companion object {
        private const val KEY_SCREENS = "screens"

        // The id abc is stored under module_abc.
        @JvmStatic
        fun moduleKey(moduleId: String) = String.format("module_%s", moduleId)
    }
}
