/*
 * Routes text, string and plural lookups through LocalizedStrings while it is enabled, and uses
 * the platform Resources behaviour otherwise. It shares the assets, display metrics and
 * configuration of the Resources it wraps, so other lookups behave as there.
 */
package app.localization

import android.content.res.Resources
import app.flags.ViewCache

/***
 * This class overrides the functionality of the Resources methods which retrieve strings.
 * These resources are then replaced using the localization mappings retrieved from the
 * localization source.
 */
class ResourcesProvider(res: Resources) : Resources(
    res.assets,
    res.displayMetrics,
    res.configuration
) {

    override fun getText(id: Int): CharSequence {
        // enabled must not become true before LocalizedStrings.storage is assigned, because
        // storage is lateinit and reading it earlier throws.
        return if (LocalizedStrings.enabled) {
            // Overrides first, then the stored localized texts, then the context's own text.
            if (ViewCache.overrides.indexOfKey(id) >= 0) ViewCache.overrides.get(id)
            else LocalizedStrings.storage.texts.get(id) ?: LocalizedStrings.storage.context.getText(id)
        } else super.getText(id)
    }

    override fun getString(id: Int, vararg formatArgs: Any?): String {
        return if (LocalizedStrings.enabled) {
            val localizedString: CharSequence =
                if (ViewCache.overrides.indexOfKey(id) >= 0) ViewCache.overrides.get(id)
                else LocalizedStrings.storage.texts.get(id) ?: LocalizedStrings.storage.context.getText(id)

            // With no arguments the text is returned as is, so a literal percent sign is never
            // treated as a format specifier.
            if (formatArgs.isNotEmpty())
                LocalizedStrings.format(localizedString, *formatArgs)
            else localizedString.toString()
        } else super.getString(id, *formatArgs)
    }

    override fun getQuantityText(id: Int, quantity: Int): CharSequence {
        return if (LocalizedStrings.enabled) {
            // Stored singular and plural pairs are used first, with the context's own quantity
            // text as the fallback.
            LocalizedStrings.getQuantityText2(id, quantity)
        } else super.getQuantityText(id, quantity)
    }

    override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any?): String {
        return if (LocalizedStrings.enabled) {
            val localizedPlural = LocalizedStrings.getQuantityText2(id, quantity)

            if (formatArgs.isNotEmpty())
                LocalizedStrings.format(localizedPlural, *formatArgs)
            else localizedPlural.toString()
        }
        else super.getQuantityString(id, quantity, *formatArgs)
    }
}
