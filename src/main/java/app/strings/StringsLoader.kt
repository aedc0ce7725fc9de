package app.strings

import android.content.Context
import app.analytics.ConfigDataManager
import app.sdk.JsonConfig
import app.storage.AppRepository
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import io.reactivex.subjects.CompletableSubject

/**
 * The tenant's replacement texts for the app's string resources (LocalizedStrings.storage).
 * LocalisationInitializer reads "localization.json" (a flat JSON object of resource name to text)
 * from the assets and then from the cache directory, and hands each map to
 * [initialiseWithRemoteValues]; ResourcesProvider and LocalizedStrings then read [texts] and
 * [quantityTexts] before falling back to the platform's resources. [completion] completes once
 * both sources have been applied.
 */
class StringsLoader(
    @JvmField val context: Context,
    @JvmField val appRepository: AppRepository,
    @JvmField val configDataManager: ConfigDataManager
) {
    /** Replacement texts of string resources, by resource id. */
    @JvmField val texts = HashMap<Int, CharSequence>()

    /**
     * Replacement texts of plurals resources, by resource id, as (singular, plural). One template
     * serves both: a "{{s}}" in it becomes "s" in the plural (see LocalizedStrings).
     */
    @JvmField val quantityTexts = HashMap<Int, Pair<CharSequence, CharSequence>>()

    /** Every runtime key applied so far with its text, in the order they came. */
    @JvmField val values = LinkedHashMap<String, String>()

    @JvmField val jsonAdapter: Lazy<JsonAdapter<Map<String, String>>> = lazy {
        JsonConfig.moshi.adapter<Map<String, String>>(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        )
    }

    @JvmField val completion: CompletableSubject = CompletableSubject.create()

    /**
     * Applies one map of resource name to text. A name that is a string resource of the app
     * replaces that string; a plurals resource takes the text for both quantities. Names the app
     * has no resource for are kept in [values] only. Later maps win over earlier ones.
     */
    @Synchronized
    fun initialiseWithRemoteValues(remoteValues: Map<String, String>) {
        val resources = context.resources
        val packageName = context.packageName
        for ((key, text) in remoteValues) {
            values[key] = text
            val stringId = resources.getIdentifier(key, "string", packageName)
            if (stringId != 0) {
                texts[stringId] = text
            }
            val pluralsId = resources.getIdentifier(key, "plurals", packageName)
            if (pluralsId != 0) {
                quantityTexts[pluralsId] = Pair(text, text)
            }
        }
    }

    /**
     * The string resource a runtime key replaces, or 0 when the app has none of that name.
     */
    fun stringResourceOf(key: String): Int =
        context.resources.getIdentifier(key, "string", context.packageName)
}
