package app.localization

import app.storage.CombinedTargetListener
import app.text.NamedValue
import java.util.Locale

/**
 * This object provides functionality to replace string resources
 * retrieved from [Resources] with localized equivalents held in [storage].
 */
object LocalizedStrings {

    lateinit var storage: CombinedTargetListener

    var enabled = false

    /**
     * The same store as [storage], under the name ProviderFactory (id 13) assigns it by.
     */
    var loader: CombinedTargetListener
        get() = storage
        set(value) {
            storage = value
        }

    /** Set once [loader] is in place: the same flag as [enabled], under the name ProviderFactory (id 13) sets. */
    var initialized: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    /** This object, as the dependency graph hands it out. */
    val instance: LocalizedStrings
        get() = this

    /**
     * With no arguments none() is true, so the template comes back as is and a literal % is never
     * parsed.
     */
    fun format(template: CharSequence, vararg args: Any?): String {
        // {{name}} placeholders are filled only when every argument is a NamedValue.
        if (args.none { it !is NamedValue }) {
            var resultString = template.toString()
            args.forEach {
                if (it is NamedValue) {
                    resultString = resultString.replace("{{${it.name}}}", it.value)
                }
            }
            return resultString
        }
        return java.lang.String.format(Locale.getDefault(), template.toString(), *args)
    }

    fun getQuantityText2(
        id: Int,
        quantity: Int,
    ): CharSequence {
        // Only 1 and -1 pick the stored singular; with no stored pair the platform's quantity text
        // is used.
        var text: CharSequence = storage.quantityTexts[id]?.let { (singular, plural) ->
            if (quantity == 1 || quantity == -1) singular else plural
        } ?: storage.context.resources.getQuantityText(id, quantity)
        // The check ignores case but each pattern does not; -1 still gets the suffix, since only
        // exactly 1 drops it.
        if (text.contains("{{s}}", true)) {
            text = java.util.regex.Pattern.compile("""\{\{s\}\}""").matcher(text).replaceAll(if (quantity == 1) "" else "s")
            text = java.util.regex.Pattern.compile("""\{\{S\}\}""").matcher(text).replaceAll(if (quantity == 1) "" else "S")
        }
        return text
    }
}
