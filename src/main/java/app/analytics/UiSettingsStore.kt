/*
 * Holds the current UI color scheme as a StateFlow. On construction it reads the scheme from a
 * JSON copy of UIProperties cached in private SharedPreferences, and uses the constructor defaults
 * only when nothing is cached. saveUiProperties publishes a new scheme to the flow, then writes
 * the same properties back to the cache. A separate flow holds a map of registered UiService
 * instances.
 */
package app.analytics

import android.content.Context
import android.content.SharedPreferences
import app.anchor.AnchorFragment
import app.response.putOrRemove
import com.dorvono.peppersdk.model.view.UIProperties
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ui.theme.ColorScheme
import ui.theme.UiService
import com.squareup.moshi.JsonAdapter

class UiSettingsStore(
    context: Context,
    val json: JsonAdapter<UIProperties>,
    properties: UIProperties
) {
    val uiSettingsCache: SharedPreferences = context.getSharedPreferences("ui_settings", Context.MODE_PRIVATE)

    val uiPropertiesState: MutableStateFlow<ColorScheme>

    val uiProperties: StateFlow<ColorScheme>

    val services: MutableStateFlow<Map<Class<*>, UiService>>

    init {
        // Cached properties take precedence over the given defaults
        var cachedProperties: UIProperties? = null
        if (uiSettingsCache.contains("ui_props")) {
            val string = uiSettingsCache.getString("ui_props", null)
            if (string != null) {
                // The adapter's result is cast without a null check. If the cached JSON parses to
                // null, the cast throws and construction fails rather than falling back to the
                // defaults.
                cachedProperties = json.fromJson(string) as UIProperties
            }
        }
        uiPropertiesState = MutableStateFlow(ColorScheme(cachedProperties ?: properties))
        uiProperties = uiPropertiesState.asStateFlow()
        services = MutableStateFlow(emptyMap())
    }

    fun getCurrentUiProperties(): ColorScheme = uiProperties.value

    /**
     * A null argument changes neither the flow nor the cache. Otherwise collectors see the new
     * scheme at once, while apply() writes the cache asynchronously.
     */
    fun saveUiProperties(uiProperties: UIProperties?) {
        if (uiProperties == null) return
        uiPropertiesState.value = ColorScheme(uiProperties)
        val edit = uiSettingsCache.edit()
        edit.putOrRemove(json, "ui_props", uiProperties)
        edit.apply()
    }

    /**
     * Every service is stored under the AnchorFragment class key, so each registration replaces
     * the previous one. The lock makes the copy, change and publish steps atomic against other
     * callers of this method.
     */
    fun registerService(service: UiService) {
        synchronized(services) {
            val map = services.value.toMutableMap()
            map[AnchorFragment::class.java] = service
            services.value = map
        }
    }
}
