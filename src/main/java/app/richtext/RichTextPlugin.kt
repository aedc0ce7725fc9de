package app.richtext

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.core.MarkwonTheme

/**
 * The app's Markwon plugin (AppComponent id 23): markdown links are drawn without an underline,
 * as the links TextLinkifier adds afterwards (NoUnderlineUrlSpan) are.
 */
class RichTextPlugin : AbstractMarkwonPlugin() {
    override fun configureTheme(builder: MarkwonTheme.Builder) {
        builder.isLinkUnderlined(false)
    }
}
